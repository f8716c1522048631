/*
 * Represents one doctor-patient conversation as Gson reads it: both sides' ids and IM ids,
 * per-side read counters, timestamps and an embedded User. User adds two helpers that turn its int
 * sex and int age into display text by passing a Context on to StringUtil.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.StringUtil;

public class Conversation extends BaseType {

    /**
     * id : 10
     * intro : 麻烦
     * patient_id : 46
     * doctor_id : 16
     * patient_im_id :
     * doctor_im_id : 6_10
     * patient_read : 0
     * doctor_read : 3
     * gmt_create : 1525254038000
     * gmt_modified : 1525250561000
     * user : {"id":46,"sex":1,"age":1,"birth":1522508401000,"name":"...","image":"https://dummyimage.com/400x400/3bb209/fff"}
     */

    @SerializedName("id")
    public long id;
    @SerializedName("intro")
    public String intro;
    @SerializedName("patient_id")
    public long patientId;
    @SerializedName("doctor_id")
    public long doctorId;
    @SerializedName("patient_im_id")
    public String patientImId;
    @SerializedName("doctor_im_id")
    public String doctorImId;
    @SerializedName("patient_read")
    public int patientRead;
    @SerializedName("doctor_read")
    public int doctorRead;
    @SerializedName("gmt_create")
    public long gmtCreate;
    @SerializedName("gmt_modified")
    public long gmtModified;
    /**
     * Null when the response has no user object; the helpers below live on that nested object, so
     * callers check it first.
     */
    @SerializedName("user")
    public User user;

    /**
     * A plain nested class, not a BaseType subclass like the nested types in Diagnosis, Fans and
     * PatientInfo.
     */
    public static class User {
        /**
         * id : 46
         * sex : 1
         * age : 1
         * birth : 1522508401000
         * name : ...
         * image : https://dummyimage.com/400x400/3bb209/fff
         */

        @SerializedName("id")
        public long id;
        @SerializedName("sex")
        public int sex;
        @SerializedName("age")
        public int age;
        @SerializedName("birth")
        public long birth;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;

        public String getSex(Context context) {
            return StringUtil.formatSex(context, sex);
        }

        /**
         * Here age is an int passed to StringUtil.formatAge, whereas PatientInfo.UserFamilyInfo
         * and Fans keep age as a String.
         */
        public String getAge(Context context) {
            return StringUtil.formatAge(context, age);
        }
    }

}
