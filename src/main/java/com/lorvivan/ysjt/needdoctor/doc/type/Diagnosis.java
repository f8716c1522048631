/*
 * Holds one diagnosis entry as Gson reads it: patient, user and family-user ids, the complaint and
 * diagnosis texts, and a list of attached files. Attach entries carry their own id, the owning
 * diagnosis id, a file url and a sort value; nothing here orders or filters them.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

import java.util.List;

public class Diagnosis extends BaseType {


    /**
     * id : 1
     * family_user_id : 0
     * diagnosis_time : 1554364819000
     * patient_id : 2
     * user_id : 2
     * illness_desc : 主诉3333444555
     * diagnosis : 444555
     * doctot_id : 1
     * gmt_create : 1554364819000
     * gmt_modified : 1554364819000
     * attacheds : []
     */

    @SerializedName("id")
    public long id;
    @SerializedName("family_user_id")
    public long familyUserId;
    @SerializedName("diagnosis_time")
    public long diagnosisTime;
    @SerializedName("patient_id")
    public long patientId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("illness_desc")
    public String illnessDesc;
    @SerializedName("diagnosis")
    public String diagnosis;
    /**
     * The server key is spelled doctot_id.
     */
    @SerializedName("doctot_id")
    public long doctorId;
    @SerializedName("gmt_create")
    public long gmtCreate;
    @SerializedName("gmt_modified")
    public long gmtModified;
    /**
     * Null if the key is missing and empty when the server sends [], as in the sample, so callers
     * handle both.
     */
    @SerializedName("attacheds")
    public List<Diagnosis.Attach> attaches;


    public static class Attach extends BaseType {
        /**
         * id : 349
         * diagnosis_id : 334
         * file_url :
         * sort : 0
         */

        @SerializedName("id")
        public long id;
        @SerializedName("diagnosis_id")
        public int diagnosisId;
        @SerializedName("file_url")
        public String fileUrl;
        /**
         * Carried as sent; this class does not sort the attaches list by it.
         */
        @SerializedName("sort")
        public int sort;

    }

}
