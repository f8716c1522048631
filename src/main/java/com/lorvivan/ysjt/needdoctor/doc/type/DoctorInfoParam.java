/*
 * Request body for updating a doctor's profile, written by Gson under snake_case keys. Unlike the
 * String fields, which default Gson omits when null, the float serviceCharge is always written, so
 * an unset one goes out as 0.0.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class DoctorInfoParam extends BaseType {

    @SerializedName("head_url")
    public String headUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("depart_name")
    public String departName;

    @SerializedName("hospital_name")
    public String hospitalName;

    @SerializedName("openid")
    public String openid;
    //医生服务费
    @SerializedName("service_charge")
    public float serviceCharge;


}
