/*
 * Phone-order status codes, running from awaiting payment through refund results, plus two
 * call-way codes. Compare by constant, since the values are sparse and refund failure, 94, sits
 * below success, 95.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class PhoneOrderConstant {
    public static final int STATUS_WAITING_PAY = 10;
    public static final int STATUS_WAITING_CONSULT = 20;
    public static final int STATUS_FINISH = 60;
    public static final int STATUS_REFUND_APPLY = 80;
    public static final int STATUS_REFUNDING = 85;

    public static final int STATUS_REFUND_SUCCEED = 95;
    public static final int STATUS_REFUND_FAILED = 94;

    public static final int WAY_CALL = 10;
    public static final int WAY_CALLBACK = 20;
}
