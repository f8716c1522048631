/*
 * Holds one account's balance figures as Gson fills them from JSON, each snake_case key mapped to
 * a public field by @SerializedName; there is no behavior, only fields.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * id : 1
 * account_id : 2
 * account_type : USER_EARNING
 * balance : 3000
 * total_earning : 7000
 * withdraw : 4000
 * entry : 0
 * gmt_modified : 1554363540000
 */
public class AccountBalance  extends BaseType {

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
    /**
     * long is needed because the sample value has 13 digits, beyond the int range.
     */
    @SerializedName("gmt_modified")
    public long gmtModified;

}
