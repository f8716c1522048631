/*
 * Holds the credentials an instant-messaging login needs: app ids, account type, user identifier
 * and signature, each bound to its JSON key.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 腾讯im用户信息
 */

public class TimUser extends BaseType {
    @SerializedName("accountType")
    public String accountType;
    @SerializedName("appIDAt3rd")
    public long appIDAt3rd;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("sdkAppID")
    public long sdkAppID;
    @SerializedName("userSig")
    public String userSig;
}
