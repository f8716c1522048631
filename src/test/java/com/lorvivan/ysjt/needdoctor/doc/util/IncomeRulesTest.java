/*
 * Checks the two-decimal money format and the month bounds used by the income screens; the locale
 * test switches the default to German, whose decimal separator is a comma, and restores the old
 * default in finally so later tests keep theirs.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/** The money format and the month range that the income and withdrawal screens rest on. */
public class IncomeRulesTest {
    @Test
    public void moneyHasTwoDecimalsRoundedHalfUpWithPointInAnyLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("12.50", NumberUtil.formatFloat(12.5f));
            // 0.125f is exact, so half-up gives 0.13 where half-even would give 0.12; 1.005f is
            // stored just below 1.005, so 1.01 requires rounding from its decimal form, not its
            // binary value.
            assertEquals("0.13", NumberUtil.formatFloat(0.125f));
            assertEquals("1.01", NumberUtil.formatFloat(1.005f));
            assertEquals("-3.46", NumberUtil.formatFloat(-3.456f));
            // No grouping separator and no exponent, even at twenty million.
            assertEquals("20000000.00", NumberUtil.formatFloat(2.0E7f));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void monthRangeRunsFromFirstToLastDay() {
        assertEquals(29, DateTimeUtils.getMonthOfDay(2024, 2));
        assertEquals(28, DateTimeUtils.getMonthOfDay(2023, 2));
        assertEquals(30, DateTimeUtils.getMonthOfDay(2026, 4));
        assertEquals(31, DateTimeUtils.getMonthOfDay(2026, 12));
        assertEquals(31, DateTimeUtils.getMonthOfDay(2027, 1));
        assertEquals("2024-03-01", DateTimeUtils.formatYearMonthDay(2024, 3, "1"));
        assertEquals("2026-11-30", DateTimeUtils.formatYearMonthDay("2026", "11", "30"));
    }
}
