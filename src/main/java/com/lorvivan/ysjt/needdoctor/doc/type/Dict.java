/*
 * Gson-filled dictionary entry whose String code is paired with a display name and tagged with a
 * typeCode; orderCode is an int while code is a String even when, as in the sample, both hold 20.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * id : 4
 * intro :
 * code : 20
 * name : 提现银行卡
 * type_code : ALIPAY_TYPE
 * order_code : 20
 * status : NORMAL
 */

public class Dict extends BaseType {
    @SerializedName("id")
    public int id;
    @SerializedName("intro")
    public String intro;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("type_code")
    public String typeCode;
    @SerializedName("order_code")
    public int orderCode;
    @SerializedName("status")
    public String status;


}
