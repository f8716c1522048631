/*
 * Patient record as Gson reads it, with the profile nested in UserFamilyInfo. Both classes
 * implement Serializable, which Java serialization needs for the nested field too.
 * getBasePatientInfo builds a slimmer copy holding the record id and the display fields only.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.StringUtil;

import java.io.Serializable;

public class PatientInfo extends BaseType implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("group_id")
    public long groupId;
    @SerializedName("doctor_id")
    public long doctorId;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("family_user_id")
    public long familyUserId;
    @SerializedName("last_diagnose")
    public String lastDiagnose;
    @SerializedName("last_diagnose_time")
    public long lastDiagnoseTime;
    @SerializedName("user_family_info")
    public UserFamilyInfo userFamilyInfo;

    /**
     * userFamilyInfo must be non-null, or this throws NullPointerException; groupId, userId,
     * doctorId and the rest stay 0 or null in the result. Only the nested object is new; name, age
     * and image are the same String references as here.
     */
    public PatientInfo getBasePatientInfo() {
        PatientInfo baseInfo = new PatientInfo();
        baseInfo.userFamilyInfo = new PatientInfo.UserFamilyInfo();
        baseInfo.id = id;
        baseInfo.userFamilyInfo.image = userFamilyInfo.image;
        baseInfo.userFamilyInfo.name = userFamilyInfo.name;
        baseInfo.userFamilyInfo.age = userFamilyInfo.age;
        baseInfo.userFamilyInfo.sex = userFamilyInfo.sex;
        return baseInfo;
    }

    public static class UserFamilyInfo extends BaseType implements Serializable {

        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("age")
        public String age;
        @SerializedName("sex")
        public int sex;
        @SerializedName("self")
        public int self;
        public String image;
        @SerializedName("irritate")
        public String irritate;
        @SerializedName("phone")
        public String phone;
        @SerializedName("is_married")
        public int isMarried;
        @SerializedName("is_pregnant")
        public int isPregnant;
        @SerializedName("confinement_date")
        public long confinementDate;
        @SerializedName("birth")
        public long birth;
        @SerializedName("card_id")
        public String cardId;

        public String getSex(Context context) {
            return StringUtil.formatSex(context, sex);
        }

    }

}
