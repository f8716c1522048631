/*
 * Event that carries the list position of a deleted phone order, so receivers know which row to
 * act on.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 删除电话订单EVENT
 */

public class DelPhoneOrderEvent extends BaseType {

   public int  position;

    public DelPhoneOrderEvent(int position) {
        this.position = position;
    }
}
