/*
 * Checks month lengths with months counted from 1, the year-month-day builders that zero-pad month
 * and day, and the timestamp formatters in the default time zone, where stamps 0 and -1 give an
 * empty string.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

/** The month bounds and date formats the medical history and patient lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    @Test
    public void monthLengthCountsMonthsFromOne() {
        assertEquals(31, DateTimeUtils.getMonthOfDay(2023, 1));
        assertEquals(28, DateTimeUtils.getMonthOfDay(2023, 2));
        assertEquals(29, DateTimeUtils.getMonthOfDay(2024, 2));
        // 1900 is divisible by 100 but not by 400, so February has 28 days; 2000 is divisible by
        // 400 and gets 29.
        assertEquals(28, DateTimeUtils.getMonthOfDay(1900, 2));
        assertEquals(29, DateTimeUtils.getMonthOfDay(2000, 2));
        assertEquals(30, DateTimeUtils.getMonthOfDay(2024, 4));
        assertEquals(31, DateTimeUtils.getMonthOfDay(2024, 12));
    }

    @Test
    public void monthBoundsArePaddedDates() {
        // From ints and a day string, month 3 and day "1" become "03" and "01".
        assertEquals("2024-03-01", DateTimeUtils.formatYearMonthDay(2024, 3, "1"));
        assertEquals("2024-12-31", DateTimeUtils.formatYearMonthDay(2024, 12, "31"));
        // The picker hands over zero-padded strings; they stay as they are.
        assertEquals("2024-02-29", DateTimeUtils.formatYearMonthDay("2024", "02",
                String.valueOf(DateTimeUtils.getMonthOfDay(2024, 2))));
        // The all-string form pads as well: month "9" becomes "09".
        assertEquals("2024-09-01", DateTimeUtils.formatYearMonthDay("2024", "9", "01"));
    }

    @Test
    public void timeStampsFormatInLocalTimeAndUnsetIsEmpty() {
        // GregorianCalendar counts months from 0, so 2 is March; the stamp is built in the default
        // zone, which the formatters must also use to give 14:30.
        long t = new GregorianCalendar(2024, 2, 5, 14, 30).getTimeInMillis();
        assertEquals("2024-03-05 14:30", DateTimeUtils.timeStampToDate(t));
        assertEquals("2024-03-05 14:30", DateTimeUtils.timeStampToDate(t, ""));
        assertEquals("2024-03-05", DateTimeUtils.timeStampToYearMonthDay(t));
        assertEquals("03-05", DateTimeUtils.timeStampToMonthDay(t));
        assertEquals("03-05 14:30", DateTimeUtils.timeStampToMonthDayTime(t));
        assertEquals("", DateTimeUtils.timeStampToYearMonthDay(0));
        assertEquals("", DateTimeUtils.timeStampToMonthDay(-1));
    }
}
