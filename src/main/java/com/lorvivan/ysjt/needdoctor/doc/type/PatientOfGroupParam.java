/*
 * Request body pairing a record id with a group id; the constructor sets both, and Gson writes
 * them under id and group_id.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class PatientOfGroupParam extends BaseType {

    public long id;

    @SerializedName("group_id")
    public long groupId;


    public PatientOfGroupParam(long id, long groupId) {
        this.id = id;
        this.groupId = groupId;
    }
}
