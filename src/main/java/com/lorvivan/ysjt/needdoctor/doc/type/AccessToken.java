/*
 * Carries the token returned by log-in and real-name submission; Gson fills accessToken from the
 * "access_token" key.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 登录令牌
 */

public class AccessToken extends BaseType {

    @SerializedName("access_token")
    public String accessToken;
}
