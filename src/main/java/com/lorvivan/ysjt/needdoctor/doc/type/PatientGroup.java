/*
 * One patient group as Gson reads it, with its name, an int group_order, timestamps and the number
 * of patients it holds.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class PatientGroup extends BaseType {
    @SerializedName("id")
    public long id;
    @SerializedName("doctor_id")
    public long doctorId;
    @SerializedName("group_name")
    public String groupName;
    @SerializedName("group_order")
    public int groupOrder;
    @SerializedName("gmt_create")
    public long gmtCreate;
    @SerializedName("gmt_modified")
    public long gmtModified;
    @SerializedName("patient_count")
    public int patientCount;

}
