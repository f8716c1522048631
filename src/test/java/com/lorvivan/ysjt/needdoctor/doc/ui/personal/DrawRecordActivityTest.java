/*
 * Checks the withdrawal record list against the three seeded withdrawals. Their dates are set
 * relative to today, so the expected rows for each month are worked out at run time. count gives
 * how many withdrawals fall in a month, and the test uses it to choose between checking the newest
 * row and expecting an empty list.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static com.lorvivan.ysjt.needdoctor.doc.ui.personal.IncomeDetailActivityTest.label;
import static com.lorvivan.ysjt.needdoctor.doc.ui.personal.IncomeDetailActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;

public class DrawRecordActivityTest extends AppTestCase {
    /** Days before today of doctor 1's seeded withdrawals: 100 paid out, 500 refused, 50 pending. */
    private static final int[] DAYS = {32, 25, 2};

    @Test
    public void showsMonthWithdrawalsAndPickedMonth() {
        loginDoctor();
        DrawRecordActivity a = launch(DrawRecordActivity.class);
        YearMonth now = YearMonth.now();
        assertEquals(label(now), text(a, R.id.tv_date));
        // If any withdrawal falls in this month, the one from 2 days ago does too, since 25 days
        // back being in this month implies 2 days back is. Newest first, so it is row 0.
        if (count(now) > 0) {
            waitUntil(() -> rows(a).size() == count(now));
            assertRow(rows(a).get(0), 2, "50.00", "审核中");
        } else {
            settle(500);
            assertEquals(0, rows(a).size());
        }

        // The withdrawal from 32 days back is the oldest and so the last row of its month; the one
        // from 25 days back joins it only when both fall in the same month.
        YearMonth before = YearMonth.from(LocalDate.now().minusDays(32));
        pickMonth(a, before);
        assertEquals(label(before), text(a, R.id.tv_date));
        waitUntil(() -> rows(a).size() == count(before) && text(rows(a).get(count(before) - 1), R.id.tv_money).equals("100.00"));
        assertRow(rows(a).get(count(before) - 1), 32, "100.00", "已到账");
        if (count(before) == 2) assertRow(rows(a).get(0), 25, "500.00", "未通过");
    }

    private static void assertRow(View row, int daysAgo, String money, String status) {
        assertEquals("支付宝提现", text(row, R.id.tv_content));
        // substring(5) drops the "yyyy-" of the ISO date, leaving "MM-dd" to compare with the
        // start of the time text.
        assertEquals(LocalDate.now().minusDays(daysAgo).toString().substring(5), text(row, R.id.tv_time).substring(0, 5));
        assertEquals(money, text(row, R.id.tv_money));
        assertEquals(status, text(row, R.id.tv_status));
    }

    private static int count(YearMonth ym) {
        int n = 0;
        // For example, on day 10 of a month that follows a 31-day month, day 2 falls in the
        // current month and days 25 and 32 in the one before, so count gives 1 and 2.
        for (int d : DAYS) n += YearMonth.from(LocalDate.now().minusDays(d)).equals(ym) ? 1 : 0;
        return n;
    }
}
