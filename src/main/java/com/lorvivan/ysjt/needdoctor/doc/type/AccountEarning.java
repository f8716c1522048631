/*
 * Mirrors the balance fields of AccountBalance and adds todayEarning, all filled by Gson through
 * @SerializedName. There is no behavior; callers read the public fields.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * id : 11
 * account_id : 2
 * account_type : USER_EARNING
 * balance : 3000
 * total_earning : 7000
 * withdraw : 4000
 * entry : 0
 * gmt_modified : 1554725923000
 */
public class AccountEarning extends BaseType {

    @SerializedName("id")
    public long id;
    @SerializedName("account_id")
    public long accountId;
    @SerializedName("account_type")
    public String accountType;
    @SerializedName("balance")
    public float balance;
    @SerializedName("total_earning")
    public float totalEarning;
    @SerializedName("withdraw")
    public float withdraw;
    @SerializedName("entry")
    public float entry;
    @SerializedName("gmt_modified")
    public long gmtModified;
    /**
     * The only key that AccountBalance lacks; it stays 0 if the response omits it.
     */
    @SerializedName("today_earning")
    public float todayEarning;

}
