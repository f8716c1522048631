/*
 * Holds the server's reply after real-name verification is submitted: the doctor's identity,
 * hospital, department, title, image references for the documents, and the review state. Gson
 * fills each field from the JSON key in its @SerializedName.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 提交实名认证返回信息
 */

public class RealNameAuthInfo {

    @SerializedName("id")
    public long id;
    @SerializedName("doctor_id")
    public int doctorId;
    @SerializedName("account_id")
    public int accountId;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("name")
    public String name;
    @SerializedName("idcard")
    public String idcard;
    @SerializedName("status")
    public int status;
    /**
     * checkTime, applyTime and gmtModified are boxed Long, so they stay null when the JSON leaves
     * them out or sends null, where a primitive long would read as 0.
     */
    @SerializedName("check_time")
    public Long checkTime;
    @SerializedName("check_remark")
    public String checkRemark;
    @SerializedName("hospital_name")
    public String hospitalName;
    @SerializedName("depart_name")
    public String departName;
    @SerializedName("title")
    public String title;
    @SerializedName("hand_hold")
    public String handHold;
    @SerializedName("idcard_front")
    public String idcardFront;
    @SerializedName("idcard_back")
    public String idcardBack;
    /**
     * These reply keys carry no underscore before the digit, while the submitted form in
     * RealNameAuthentication uses vocational_certificate_1 and vocational_certificate_2.
     */
    @SerializedName("vocational_certificate1")
    public String vocationalCertificate1;
    @SerializedName("vocational_certificate2")
    public String vocationalCertificate2;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("check_account")
    public int checkAccount;
    @SerializedName("apply_time")
    public Long applyTime;
    @SerializedName("gmt_modified")
    public Long gmtModified;
}
