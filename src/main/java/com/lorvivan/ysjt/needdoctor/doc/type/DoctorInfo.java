/*
 * Doctor profile as Gson reads it, with a few display helpers. getSex passes the int sex to
 * StringUtil, getStatus maps checkStatus to a localized label through AccountConstant codes and
 * string resources, and isVerifySuccess tests the same field against the success code. The String
 * status field is separate and neither helper reads it.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.StringUtil;

public class DoctorInfo extends BaseType {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("title_name")
    public String titleName;

    @SerializedName("mobile")
    public String mobile;
    public int age;

    @SerializedName("status")
    public String status;
    @SerializedName("sex")
    public int sex;
    @SerializedName("focused_count")
    public int focusedCount;
    @SerializedName("is_consult")
    public int isConsult;
    @SerializedName("referral_code")
    public String referralCode;
    @SerializedName("hospital_id")
    public int hospitalId;
    @SerializedName("hospital_type")
    public int hospitalType;
    @SerializedName("hospital_name")
    public String hospitalName;
    @SerializedName("depart")
    public int depart;
    @SerializedName("depart_name")
    public String departName;
    @SerializedName("account_id")
    public int accountId;
    @SerializedName("name")
    public String name;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("check_status")
    public int checkStatus;
    @SerializedName("check_status_name")
    public String checkStatusName;

    @SerializedName("openid")
    public String openid;
    @SerializedName("hot")
    public int hot;
    @SerializedName("speciality")
    public String speciality;
    @SerializedName("intro")
    public String intro;
    @SerializedName("idcard")
    public String idcard;
    @SerializedName("service_charge")
    public float serviceCharge;
    @SerializedName("scene_qrcode_url")
    public String sceneQrcodeUrl;
    @SerializedName("scene_code")
    public int sceneCode;


    public String getSex(Context context) {
        return StringUtil.formatSex(context, sex);
    }

    /**
     * Needs a Context because the labels are string resources; the case labels require the
     * AccountConstant values to be compile-time int constants.
     */
    public String getStatus(Context context) {

        switch (checkStatus) {

            case AccountConstant.STATUS_VERIFYING:
                return context.getString(R.string.verifying);

            case AccountConstant.STATUS_VERIFY_SUCCESS:
                return context.getString(R.string.verify_success);

            case AccountConstant.STATUS_VERIFY_FAILED:
                return context.getString(R.string.verify_failed);

        }

        // Reached for any other value, including 0 on a new object unless one of the constants is
        // 0, so callers must handle null.
        return null;

    }


    /**
     * Same as checkStatus == AccountConstant.STATUS_VERIFY_SUCCESS; verifying and failed both give
     * false.
     */
    public boolean isVerifySuccess(){
        if (checkStatus == AccountConstant.STATUS_VERIFY_SUCCESS) {
            return true;
        }
        return false;
    }

}
