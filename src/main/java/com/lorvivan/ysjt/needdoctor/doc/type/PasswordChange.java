/*
 * Password change request holding the old and new password; unlike the other types here it does
 * not extend BaseType.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;

public class PasswordChange {

    @SerializedName("old_password")
    public String oldPassword;
    @SerializedName("password")
    public String password;

}
