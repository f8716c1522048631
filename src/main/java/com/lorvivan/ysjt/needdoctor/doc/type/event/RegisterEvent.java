/*
 * Event that carries a phone number after registration; it has no common supertype.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

/**
 * @Description 注册事件通知
 */

public class RegisterEvent  {
    public String phone;
    public RegisterEvent(String phone) {
        this.phone = phone;
    }
}
