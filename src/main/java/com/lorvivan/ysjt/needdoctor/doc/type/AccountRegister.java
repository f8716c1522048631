/*
 * Registration request body of four strings that Gson writes under snake_case keys; with default
 * Gson settings any field left null is omitted.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class AccountRegister extends BaseType {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("password")
    public String password;

    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName("referral_code")
    public String referralCode;

}
