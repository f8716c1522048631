/*
 * Event that carries an int index for the main bottom navigation, passed through without checks.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description push 通知
 */

public class MainBottomNavigationEvent extends BaseType {
    public int index;

    public MainBottomNavigationEvent(int index) {
        this.index = index;
    }
}
