/*
 * Group request body; the constructor sets only groupName, so id stays 0 until assigned and Gson
 * writes it under the key id.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class PatientGroupParam extends BaseType {

    public long id;

    @SerializedName("group_name")
    public String groupName;

    public PatientGroupParam(String groupName) {
        this.groupName = groupName;
    }



}
