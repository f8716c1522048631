/*
 * Checks the income detail screen against the seeded income and withdrawal records. These are
 * dated relative to today, so each month's expected row count and income are computed from
 * RECORDS. rows and find walk the view tree to the list under fragment_list and keep the rows that
 * have a money field. DrawRecordActivityTest reuses rows and label.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public class IncomeDetailActivityTest extends AppTestCase {
    /** Seeded records of doctor 1: days before today, amount (negative: withdrawal). */
    private static final int[][] RECORDS = {{40, 20}, {35, 30}, {33, 50}, {32, -100}, {20, 30}, {15, 30},
            {7, 30}, {3, 45}, {2, -50}, {1, 30}, {0, 25}};

    @Test
    public void showsBalanceAndMonthRecordsAndPickedMonth() {
        loginDoctor();
        IncomeDetailActivity a = launch(IncomeDetailActivity.class);
        YearMonth now = YearMonth.now();
        // The three conditions are waited for together, since any of them may still be unset when
        // rows appear. A balance of "0.00" counts as not yet loaded, which works only because the
        // seeded balance is 140.00.
        waitUntil(() -> rows(a).size() == count(now) && !text(a, R.id.tv_month_income).isEmpty()
                && !text(a, R.id.tv_balance).equals("0.00"));
        assertEquals("140.00", text(a, R.id.tv_balance));
        assertEquals("290.00", text(a, R.id.tv_total_income));
        assertEquals(label(now), text(a, R.id.tv_date));
        assertEquals(String.format("本月收入 ¥%d.00", income(now)), text(a, R.id.tv_month_income));
        View newest = rows(a).get(0);
        assertEquals("在线问诊收入", text(newest, R.id.tv_content));
        // The newest row is today's record of 25 at 09:00, with the date shown as MM-dd.
        assertEquals(LocalDate.now().toString().substring(5) + " 09:00", text(newest, R.id.tv_time));
        assertEquals("25.00", text(newest, R.id.tv_money));

        YearMonth before = YearMonth.from(LocalDate.now().minusDays(40));
        pickMonth(a, before);
        waitUntil(() -> text(a, R.id.tv_month_income).equals(String.format("本月收入 ¥%d.00", income(before))));
        waitUntil(() -> rows(a).size() == count(before));
        assertEquals(label(before), text(a, R.id.tv_date));
        // The record from 40 days back is the oldest in its month, so it is the last row.
        assertEquals("20.00", text(rows(a).get(count(before) - 1), R.id.tv_money));
    }

    private static int count(YearMonth ym) {
        int n = 0;
        for (int[] r : RECORDS) n += YearMonth.from(LocalDate.now().minusDays(r[0])).equals(ym) ? 1 : 0;
        return n;
    }

    private static int income(YearMonth ym) {
        int sum = 0;
        // Withdrawals count as 0 toward month income; a month holding days 33 and 32, for example,
        // gives 50 + 0 = 50.
        for (int[] r : RECORDS) sum += YearMonth.from(LocalDate.now().minusDays(r[0])).equals(ym) ? Math.max(0, r[1]) : 0;
        return sum;
    }

    static String label(YearMonth ym) {
        // Year, a dash, then the month without zero padding, the format of the tv_date header.
        return ym.getYear() + "-" + ym.getMonthValue();
    }

    /** The list rows laid out under fragment_list. */
    static List<View> rows(Activity a) {
        // Takes the first RecyclerView found depth-first under fragment_list and lays it out
        // before reading its children.
        RecyclerView list = layout(find(a.findViewById(R.id.fragment_list), RecyclerView.class).get(0));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children that have no tv_money view are left out of the rows.
            if (row.findViewById(R.id.tv_money) != null) rows.add(row);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The search is depth-first with the parent ahead of its children, and v itself is
        // included when it matches, so results follow tree order.
        if (type.isInstance(v)) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
