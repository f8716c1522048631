/*
 * Tests the phone-consult order screen: header figures, three tabs that each hold a
 * PhoneConsultListFragment, and row actions that depend on call type and status. tab finds a tab's
 * fragment by its position argument, list reaches that tab's RecyclerView, and rowOf maps an order
 * id to its adapter index so checks do not depend on row order. From the rows the test then starts
 * chat, dials, and deletes an order, and checks the server-side total afterwards.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

public class PhoneConsultActivityTest extends BenchCase {
    static PhoneConsultListFragment tab(PhoneConsultActivity screen, int position) {
        // Matches on the position argument; as the test checks, position 0 lists every status, 1
        // only status 20, and 2 statuses of 60 and up.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhoneConsultListFragment && f.getArguments().getInt("position") == position) {
                return (PhoneConsultListFragment) f;
            }
        }
        // Fails the test instead of returning null when that tab's fragment is not attached.
        throw new AssertionError("no tab " + position);
    }

    static RecyclerView list(PhoneConsultActivity screen, int position) {
        // Needs the fragment's view, so it works only after the tab has been created.
        return tab(screen, position).getView().findViewById(R.id.rv_list);
    }

    /** The row of the order with the given id in the tab's list. */
    static View rowOf(PhoneConsultActivity screen, int position, long id) {
        // Finds the id in the adapter data and returns the list row at the same index, relying on
        // adapter positions and rows matching.
        List<PhoneOrder> data = tab(screen, position).getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id == id) {
                return row(list(screen, position), i);
            }
        }
        throw new AssertionError("no order " + id);
    }

    static boolean shown(View row, int id) {
        // Shorthand for looking up a child of a row by id.
        return shown(row.findViewById(id));
    }

    @Test
    public void tabsListOrdersByStatusWithTheirActions() throws Exception {
        loginDoctor();
        PhoneConsultActivity screen = fromBench(R.id.btn_phone_consult);
        View root = screen.getWindow().getDecorView();
        loaded();
        assertEquals("11", text(root, R.id.tv_person_num));
        assertEquals("今日新增 2 单", text(root, R.id.tv_order_num));
        assertEquals("累计收入 ¥125.00", text(root, R.id.tv_statement));
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("待服务", tabs.getTabAt(1).getText().toString());
        // The all tab holds its first page of 10 while the waiting and ended tabs hold 3 and 8;
        // the three load on their own, so the wait covers every count.
        waitUntil(() -> tab(screen, 0).getAdapter().getItemCount() == 10
                && tab(screen, 1).getAdapter().getItemCount() == 3
                && tab(screen, 2).getAdapter().getItemCount() == 8);
        for (PhoneOrder o : tab(screen, 1).getAdapter().getData()) {
            assertEquals(20, o.status);
        }
        for (PhoneOrder o : tab(screen, 2).getAdapter().getData()) {
            assertTrue(o.status >= 60);
        }
        // Waiting, direct call: chat only. Waiting, callback: call and chat link.
        View direct = rowOf(screen, 0, 1);
        assertTrue(shown(direct, R.id.btn_online_consult));
        assertFalse(shown(direct, R.id.btn_call_phone) || shown(direct, R.id.tv_online_consult));
        View callback = rowOf(screen, 0, 2);
        assertFalse(shown(callback, R.id.btn_online_consult));
        assertTrue(shown(callback, R.id.btn_call_phone) && shown(callback, R.id.tv_online_consult));
        // Ended rows: delete only for refund states.
        assertTrue(shown(rowOf(screen, 0, 7), R.id.tv_delete));
        assertTrue(shown(rowOf(screen, 0, 8), R.id.tv_delete));
        assertFalse(shown(rowOf(screen, 0, 5), R.id.tv_delete));
        assertFalse(shown(rowOf(screen, 0, 4), R.id.tv_delete));

        direct.findViewById(R.id.btn_online_consult).performClick();
        assertEquals("user_101", nextStarted(screen).getStringExtra("identify"));
        // Order 2's call button is taken from the waiting tab, where the order also appears.
        rowOf(screen, 1, 2).findViewById(R.id.btn_call_phone).performClick();
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number the server returns for order 2, which is fetched
        // again through the API to compare; ACTION_DIAL only opens the dialer with it.
        assertEquals("tel:" + BenchBiz.getPhoneSecret(2).toBlocking().first().data, dial.getDataString());
        // Order 3's patient has no mobile: the server gives no number, the app says so and dials nothing.
        rowOf(screen, 1, 3).findViewById(R.id.btn_call_phone).performClick();
        waitUntil(() -> screen.getString(R.string.get_phone_secret_error).equals(toast()));
        // The error toast replaces the dial, so no activity is started.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        View refund = rowOf(screen, 0, 7);
        // The count is taken before the delete so the wait can look for exactly one row fewer.
        int count = tab(screen, 0).getAdapter().getItemCount();
        refund.findViewById(R.id.tv_delete).performClick();
        // The delete goes through only after its confirmation dialog is accepted.
        confirm();
        waitUntil(() -> tab(screen, 0).getAdapter().getItemCount() == count - 1);
        assertEquals("订单已删除", toast());
        for (PhoneOrder o : tab(screen, 0).getAdapter().getData()) {
            assertTrue(o.id != 7);
        }
        // The server total for the all list is 11 afterwards, so the delete was stored and not
        // only removed from the adapter.
        assertEquals(11, BenchBiz.getPhoneOrders(1, 0).toBlocking().first().pagination.total);
    }
}
