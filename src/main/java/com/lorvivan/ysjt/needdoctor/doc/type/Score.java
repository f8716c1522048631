/*
 * Holds a user's points account as returned in JSON: available, trial-request and exchange-request
 * amounts, the total, and the account's status and owner.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 积分
 */

public class Score extends BaseType {

    /**
     * 可用积分
     */
    @SerializedName("available")
    public int available;
    /**
     * 申请试用积分
     */
    @SerializedName("entering")
    public int entering;
    /**
     * 申请兑换
     */
    @SerializedName("exchange")
    public int exchange;
    /**
     * id and userId are long, while the point amounts above are int.
     */
    @SerializedName("id")
    public long id;
    /**
     * 积分状态(10:可用,20:冻结,30:注销)
     */
    @SerializedName("status")
    public int status;
    @SerializedName("total")
    public int total;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("user_type")
    public String userType;
}
