/*
 * One past withdrawal request as Gson reads it: amount, way code with its display name, status
 * name, and the review outcome in checkOpt, checkDesc and checkTime. There is no behavior; callers
 * read the fields.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class DrawRecord extends BaseType {

    @SerializedName("id")
    public long id;
    @SerializedName("apply_time")
    public long applyTime;
    @SerializedName("account_id")
    public long accountId;
    @SerializedName("account_type")
    public String accountType;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("apply_amt")
    public float applyAmt;
    @SerializedName("bwithdraw_way")
    public String bwithdrawWay;
    @SerializedName("bwithdraw_way_name")
    public String bwithdrawWayName;
    @SerializedName("status_name")
    public String statusName;
    /**
     * An int code with no name counterpart, unlike bwithdrawWay, whose text comes in
     * bwithdrawWayName.
     */
    @SerializedName("check_opt")
    public int checkOpt;
    /**
     * The server key is spelled ckeck_desc.
     */
    @SerializedName("ckeck_desc")
    public String checkDesc;
    @SerializedName("check_time")
    public long checkTime;

}
