/*
 * App-wide values: a log tag, channel key names, timer counts, a grid span, page sizes and a
 * platform column with its value.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class Constant {
    public static final String TAG = "91doc";

    public static final String CHANNEL_ID_KEY = "CHANNEL_ID";
    public static final String CHANNEL_VALUE_KEY = "UMENG_CHANNEL";

    public static final int TIMER_COUNT = 60;
    public static final int MILLIS_REFRESH = 1000;

    public static final int SPAN_COUNT = 3;

    public static final int SIZE = 10;
    /**
     * Equal to Integer.MAX_VALUE, so adding anything to it overflows to a negative int.
     */
    public static final int MAX_SIZE = Integer.MAX_VALUE;

    public static final String COLUMNS_PLATFORM = "Platform";
    public static final String PLATFORM = "3";
}
