/*
 * Event that carries the start and end dates for a withdrawal-record query as plain strings, with
 * no parsing or checks.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 提现记录日期
 */

public class DrawRecordDateEvent extends BaseType {

    public String startDate;
    public String endDate;

    public DrawRecordDateEvent(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
