/*
 * Holds the doctor's phone-order counts and total income, with the income shown through
 * NumberUtil.formatFloat.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

/**
 * @Description 电话订单统计
 */

public class PhoneOrderStatistics extends BaseType {

    @SerializedName("total_order")
    public int totalOrder;
    @SerializedName("today_order")
    public int todayOrder;
    @SerializedName("total_income")
    public float totalIncome;

    /**
     * Returns totalIncome as text from NumberUtil.formatFloat; the counts are read straight from
     * the public fields.
     */
    public String getStatement() {

        return NumberUtil.formatFloat(totalIncome);
    }
}
