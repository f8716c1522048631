/*
 * Holds a bound payout account from Gson and builds one display string from it.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.CommonUtil;

public class AlipayBind extends BaseType {

    public long id;
    @SerializedName("alipay_account")
    public String alipayAccount;
    @SerializedName("account_name")
    public String accountName;
    public int status;

    /**
     * Joins alipayAccount, two spaces and CommonUtil.formatSecretName(accountName); alipayAccount
     * must be non-null, as StringBuilder(String) throws NullPointerException on null.
     */
    public String getAliPayInfo() {
        StringBuilder sb = new StringBuilder(alipayAccount).append("  ")
                .append(CommonUtil.formatSecretName(accountName));
        return sb.toString();
    }

}
