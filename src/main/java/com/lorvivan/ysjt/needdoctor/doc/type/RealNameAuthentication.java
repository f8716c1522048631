/*
 * Carries the fields a doctor sends to request real-name verification; Gson writes each field
 * under the key in its @SerializedName.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 实名认证
 */

public class RealNameAuthentication {

    @SerializedName("name")
    public String name;
    @SerializedName("idcard")
    public String idcard;
    @SerializedName("hospital_name")
    public String hospitalName;
    @SerializedName("depart_name")
    public String departName;
    @SerializedName("title")
    public String title;
    /**
     * The keys here have an underscore before the digit, unlike the keys RealNameAuthInfo reads
     * back.
     */
    @SerializedName("vocational_certificate_1")
    public String vocationalCertificate1;
    @SerializedName("vocational_certificate_2")
    public String vocationalCertificate2;
    @SerializedName("idcard_front")
    public String idcardFront;
    @SerializedName("idcard_back")
    public String idcardBack;
}
