/*
 * Event that carries the start and end dates to the second-level income screen as plain strings.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 二级界面事件通知
 */

public class IncomeDetailDateEvent extends BaseType {
    public String startDate;
    public String endDate;

    public IncomeDetailDateEvent(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
