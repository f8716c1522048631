/*
 * Dictionary type names for the phone-consultation price and time-slot entries.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class DictTypeConstant {
    public static final String PHONE_CONSULT_PRICE = "phone_consult_price";
    public static final String PHONE_CONSULT_TIME_SLOT = "phone_consult_time_slot";
}
