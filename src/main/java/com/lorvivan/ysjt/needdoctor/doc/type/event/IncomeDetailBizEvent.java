/*
 * Event that carries the total earning as a float to the first-level income screen.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 一级界面事件通知
 */

public class IncomeDetailBizEvent extends BaseType {
    public float totalEarning;

    public IncomeDetailBizEvent(float totalEarning) {
        this.totalEarning = totalEarning;
    }
}
