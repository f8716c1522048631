/*
 * One follower as Gson reads it, with display helpers and a conversion to PatientInfo. The nested
 * Option carries a history flag and IM fields; isFocused and hasHistory turn 0/1 ints into
 * booleans, and getPatientInfo copies userId and the display fields into a new PatientInfo.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.StringUtil;

public class Fans extends BaseType {

    @SerializedName("focus_id")
    public long focusId;
    @SerializedName("business_id")
    public long businessId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("business_type")
    public String businessType;
    @SerializedName("phone")
    public String phone;
    @SerializedName("birth")
    public long birth;
    @SerializedName("name")
    public String name;
    public String age;
    @SerializedName("sex")
    public int sex;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("focused_time")
    public long focusedTime;
    @SerializedName("is_focused")
    public int isFocused;     //关注1，取消关注0
    /**
     * Null when the response has no option object, so check it before calling hasHistory.
     */
    @SerializedName("option")
    public Fans.Option option;

    public String getSex(Context context) {
        return StringUtil.formatSex(context, sex);
    }

    public String getAge() {
        return age;
    }

    /**
     * Only 1 gives true; 0, or any other value the server sends, gives false.
     */
    public boolean isFocused() {
        return isFocused == 1 ? true : false;
    }

    /**
     * Builds a partial PatientInfo with userId and the display fields only, so id and the rest
     * keep 0 or null. PatientInfo.getBasePatientInfo copies id instead of userId.
     */
    public PatientInfo getPatientInfo() {
        PatientInfo patientInfo = new PatientInfo();
        patientInfo.userFamilyInfo = new PatientInfo.UserFamilyInfo();
        patientInfo.userId = userId;
        patientInfo.userFamilyInfo.image = headUrl;
        patientInfo.userFamilyInfo.name = name;
        patientInfo.userFamilyInfo.age = age;
        patientInfo.userFamilyInfo.sex = sex;
        return patientInfo;
    }

    public static class Option extends BaseType {
        @SerializedName("is_patient")
        public int isPatient; // 有无就诊记录
        @SerializedName("sdkAppID")
        public int sdkAppID;
        @SerializedName("appIDAt3rd")
        public int appIDAt3rd;
        @SerializedName("identifier")
        public String identifier; // 医生IM标识
        @SerializedName("userSig")
        public String userSig; // 医生IM签名

        /**
         * Same rule as isFocused: true only when isPatient is exactly 1.
         */
        public boolean hasHistory() {
            return isPatient == 1 ? true : false;
        }
    }

}
