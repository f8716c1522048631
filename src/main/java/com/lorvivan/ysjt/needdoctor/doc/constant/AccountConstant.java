/*
 * Account-related codes: letter status codes, an account type, verification stages from 10 to 40,
 * sex codes 0 to 2 and a record type, all compared against values held elsewhere.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class AccountConstant {
    public static final String STATUS_NORMAL = "A";
    public static final String STATUS_DEL = "P";
    public static final String STATUS_VERIFY = "C";

    public static final int ACCOUNT_TYPE_DOCTOR = 30;

    public static final int STATUS_NOT_VERIFY = 10;//未认证
    public static final int STATUS_VERIFYING = 20;//认证中
    public static final int STATUS_VERIFY_SUCCESS = 30;//认证成功
    public static final int STATUS_VERIFY_FAILED = 40;//认证失败

    public static final int SEX_X = 0;
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;

    public static final int RECORD_TYPE_INCOME = 1;
}
