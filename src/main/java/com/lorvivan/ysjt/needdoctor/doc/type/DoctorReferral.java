/*
 * Two referral figures from Gson: an int count and a float amount earned, both 0 when the keys are
 * absent.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class DoctorReferral extends BaseType {
    @SerializedName("referral_count")
    public int referralCount;
    @SerializedName("referral_earn")
    public float referralEarn;

}
