package com.lorvivan.ysjt.needdoctor.doc.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 * <p>
 * Time stamps are milliseconds since the epoch, as the server sends them. A time stamp of 0 or
 * less means "not set" and formats as "".
 */

public class DateTimeUtils {
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_YEAR_MONTH_DAY = "yyyy-MM-dd";
    private static final String PATTERN_MONTH_DAY = "MM-dd";
    private static final String PATTERN_MONTH_DAY_TIME = "MM-dd HH:mm";

    /**
     * 2024-03-05 14:30
     */
    public static String timeStampToDate(long timeStamp) {
        return timeStampToDate(timeStamp, PATTERN_DATE_TIME);
    }

    /**
     * Formats with the given SimpleDateFormat pattern; an empty pattern means the default
     * "yyyy-MM-dd HH:mm".
     */
    public static String timeStampToDate(long timeStamp, String pattern) {
        if (timeStamp <= 0) {
            return "";
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = PATTERN_DATE_TIME;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
    }

    /**
     * 03-05
     */
    public static String timeStampToMonthDay(long timeStamp) {
        return timeStampToDate(timeStamp, PATTERN_MONTH_DAY);
    }

    /**
     * 03-05 14:30
     */
    public static String timeStampToMonthDayTime(long timeStamp) {
        return timeStampToDate(timeStamp, PATTERN_MONTH_DAY_TIME);
    }

    /**
     * 2024-03-05
     */
    public static String timeStampToYearMonthDay(long timeStamp) {
        return timeStampToDate(timeStamp, PATTERN_YEAR_MONTH_DAY);
    }

    /**
     * Number of days in the month; month counts from 1 (1 = January).
     */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date as "yyyy-MM-dd", e.g. (2024, 3, "1") gives "2024-03-01".
     */
    public static String formatYearMonthDay(int year, int month, String day) {
        return formatYearMonthDay(String.valueOf(year), String.valueOf(month), day);
    }

    /**
     * The date as "yyyy-MM-dd"; month and day are padded to two digits.
     */
    public static String formatYearMonthDay(String year, String month, String day) {
        return year + "-" + padTwo(month) + "-" + padTwo(day);
    }

    private static String padTwo(String value) {
        return value.length() < 2 ? "0" + value : value;
    }
}
