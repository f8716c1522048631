/*
 * Withdrawal request body of an amount and a way code; the static constants, which Gson skips, are
 * the values for bwithdrawWay.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class DrawApply extends BaseType {

    public static final String WAY_WECHAT = "wechat"; // 微信
    public static final String WAY_ALIPAY = "alipay"; // 支付宝

    @SerializedName("apply_amt")
    public float applyAmt;

    @SerializedName("bwithdraw_way")
    public String bwithdrawWay;

}
