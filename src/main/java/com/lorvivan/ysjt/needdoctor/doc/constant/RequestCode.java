/*
 * Request codes for the register, reset-password and change-password results; each is distinct.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class RequestCode {
    public static final int CODE_REGISTER = 501;
    public static final int CODE_RESET_PASSWORD = 502;
    public static final int CODE_CHANGE_PASSWORD = 503;
}
