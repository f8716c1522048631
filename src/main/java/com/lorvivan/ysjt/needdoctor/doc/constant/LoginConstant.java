/*
 * Type codes separating the register flow from the forgot-password flow.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class LoginConstant {
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET_PASSWORD = 2;
}
