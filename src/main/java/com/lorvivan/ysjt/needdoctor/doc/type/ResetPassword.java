/*
 * Holds the phone number, new password and verification code that a password reset sends, each
 * under its JSON key.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 重置密码
 */

public class ResetPassword extends BaseType {


    @SerializedName("mobile")
    public String mobile;
    @SerializedName("password")
    public String password;
    @SerializedName("verify_code")
    public String verifyCode;
}
