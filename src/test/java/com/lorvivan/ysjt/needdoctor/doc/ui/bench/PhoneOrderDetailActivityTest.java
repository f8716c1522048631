/*
 * Tests the phone-order detail screen, opened either from a list row or straight from an id extra.
 * shownParts turns the visibility of eight optional views into a string of 0s and 1s, so each
 * combination of call type and status is checked in one comparison, and day builds ISO dates
 * offset from today to match the order times. The first test also checks that a delete made in the
 * detail removes the order from the all and ended tabs of the list screen behind it.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

public class PhoneOrderDetailActivityTest extends BenchCase {
    static String day(int offset) {
        // Gives today plus offset days in yyyy-MM-dd form; a negative offset gives a past day.
        return LocalDate.now().plusDays(offset).toString();
    }

    /** Which of the detail's optional rows and buttons show, in a fixed order. */
    static String shownParts(View root) {
        // Digits run call button, chat button, chat link, delete, appointment time, consult start,
        // consult end, refund time, so 10101000 means the call button, chat link and appointment
        // time show.
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.btn_call_phone, R.id.btn_online_consult, R.id.tv_online_consult,
                R.id.btn_delete, R.id.tv_appointment_time, R.id.layout_consult_start,
                R.id.layout_consult_end, R.id.layout_refund_time}) {
            s.append(shown(root.findViewById(id)) ? 1 : 0);
        }
        return s.toString();
    }

    static List<Long> ids(PhoneConsultListFragment tab) {
        // Copies the ids in adapter order so the lists from before and after a delete can be
        // compared.
        List<Long> ids = new ArrayList<>();
        for (PhoneOrder o : tab.getAdapter().getData()) {
            ids.add(o.id);
        }
        return ids;
    }

    static View open(long id) {
        // Launches the detail with the id extra and waits until the order number is filled, which
        // marks the detail as loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneOrderDetailActivity.class);
        View root = launch(PhoneOrderDetailActivity.class, intent.putExtra("id", id)).getWindow().getDecorView();
        waitUntil(() -> !text(root, R.id.tv_order_no).isEmpty());
        return root;
    }

    @Test
    public void detailShowsOrderAndDeleteDropsItFromTheList() throws Exception {
        loginDoctor();
        PhoneConsultActivity list = fromBench(R.id.btn_phone_consult);
        PhoneConsultListFragment all = PhoneConsultActivityTest.tab(list, 0);
        PhoneConsultListFragment ended = PhoneConsultActivityTest.tab(list, 2);
        waitUntil(() -> all.getAdapter().getItemCount() == 10 && ended.getAdapter().getItemCount() == 8);
        // Ids are taken before the delete so the check afterwards can require every other order to
        // remain.
        List<Long> allIds = ids(all);
        List<Long> endedIds = ids(ended);
        // Opened from the ended tab, whose row index differs from the order's index in 全部.
        PhoneConsultActivityTest.rowOf(list, 2, 7).performClick();
        PhoneOrderDetailActivity screen = follow(nextStarted(list));
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> !text(root, R.id.tv_order_no).isEmpty());
        int age = Period.between(LocalDate.of(2001, 9, 9), LocalDate.now()).getYears();
        assertEquals("赵敏（女，" + age + "）", text(root, R.id.tv_serve_object));
        // The order number is PO, then the order date without dashes, then the id padded to six
        // digits, so order 7 placed five days ago ends in 000007.
        assertEquals("PO" + day(-5).replace("-", "") + "000007", text(root, R.id.tv_order_no));
        assertEquals("预约回拨", text(root, R.id.tv_call_way));
        // A callback order shows its appointment date with the slot's start and end times.
        assertEquals(day(3) + " 13:00-15:00", text(root, R.id.tv_appointment_time));
        assertEquals("10分钟", text(root, R.id.tv_appointment_time_length));
        assertEquals("¥30.00", text(root, R.id.tv_consult_fee));
        assertEquals(day(-5) + " 12:00", text(root, R.id.tv_order_time));
        assertEquals(day(-5) + " 12:01", text(root, R.id.tv_pay_time));
        assertEquals(day(-4) + " 09:00", text(root, R.id.tv_refund_time));
        // Ended in a refund state: delete and the refund time, no actions, no consult times.
        assertEquals("00011001", shownParts(root));

        click(root, R.id.btn_delete);
        confirm();
        waitUntil(screen::isFinishing);
        assertEquals("订单已删除", toast());
        // Passing 7L boxes to Long and so calls remove(Object); a plain 7 would remove by index.
        allIds.remove(7L);
        endedIds.remove(7L);
        // Every tab loses the deleted order and keeps all the others.
        waitUntil(() -> !ids(all).contains(7L) && ids(all).containsAll(allIds) && ids(ended).equals(endedIds));
        // The server's list for status 80 is empty once the order has been deleted.
        assertFalse(BenchBiz.getPhoneOrders(1, 80).toBlocking().first().data.size() > 0);
    }

    @Test
    public void detailShowsActionsAndTimesByTypeAndStatus() {
        loginDoctor();
        // Waiting, direct call: chat button only, no appointment time.
        assertEquals("01000000", shownParts(open(1)));
        // Waiting, callback: call button, chat link and the appointment time.
        assertEquals("10101000", shownParts(open(2)));
        // Finished: the consult start and end times.
        View finished = open(5);
        // Finished order 5 shows its appointment time and both consult times, but no actions,
        // delete or refund time.
        assertEquals("00001110", shownParts(finished));
        assertEquals(day(-3) + " 10:05", text(finished, R.id.tv_consult_start));
        assertEquals(day(-3) + " 10:20", text(finished, R.id.tv_consult_end));
    }
}
