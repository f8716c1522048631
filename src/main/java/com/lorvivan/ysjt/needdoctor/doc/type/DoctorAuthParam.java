/*
 * Request body with title, department name and hospital name as strings; with default Gson
 * settings any null field is omitted.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class DoctorAuthParam extends BaseType {

    @SerializedName("title")
    public String title;


    @SerializedName("depart_name")
    public String departName;


    @SerializedName("hospital_name")
    public String hospitalName;


}
