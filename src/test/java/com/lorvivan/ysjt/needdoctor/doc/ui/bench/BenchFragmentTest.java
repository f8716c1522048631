/*
 * Checks the workbench tab of MainActivity against StubServer. Its figures must match the
 * statistics the server returns, and signing in works once and raises the personal score. A new IM
 * message marks the consult button until it is opened. A doctor already signed in today sees the
 * sign-in button disabled. Both tests wait for the sign-in button to show before checking the tab.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.BenchStatistics;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import stub.server.StubServer;

public class BenchFragmentTest extends BenchCase {
    @Test
    public void benchShowsStatisticsSignsInOnceAndMarksNews() {
        loginDoctor();
        // Reads the same statistics the tab loads, so the expected values come from the server and
        // are not written into the test.
        BenchStatistics st = BenchBiz.getBenchStatistics().toBlocking().first().data;
        MainActivity main = launch(MainActivity.class);
        View root = main.getWindow().getDecorView();
        View sign = main.findViewById(R.id.iv_sign_in);
        waitUntil(() -> shown(sign) && shown(main.findViewById(R.id.iv_phone_consult)));
        // Amounts are shown with two decimals, and counts as plain integers.
        assertEquals(String.format("%.2f", st.incomeTotal), text(root, R.id.tv_total_income));
        assertEquals(String.format("%.2f", st.incomeToday), text(root, R.id.tv_today_income));
        assertEquals(st.patientCount + "", text(root, R.id.tv_patient_total));
        assertEquals(st.patientCountTodayNew + "", text(root, R.id.tv_patient_today));
        assertEquals(st.dispatchConsult + "", text(root, R.id.tv_visit_service));
        assertEquals(st.onlineConsultCount + "", text(root, R.id.tv_online_consult));

        // The personal tab shows the score; signing in on the bench reloads it.
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_personal);
        waitUntil(() -> text(root, R.id.tv_score).equals("积分：120"));
        // The tab loads its score more than once; let those answers land before the sign-in's.
        settle(1000);
        nav.setSelectedItemId(R.id.navigation_bench);
        assertTrue(sign.isEnabled());
        click(root, R.id.iv_sign_in);
        // The button turns disabled once the sign-in is handled, so waiting for that puts the
        // toast check after the call.
        waitUntil(() -> !sign.isEnabled());
        assertEquals("签到成功", toast());
        // The score goes from 120 to 125 after the sign-in.
        waitUntil(() -> text(root, R.id.tv_score).equals("积分：125"));
        assertTrue(BenchBiz.getBenchStatistics().toBlocking().first().data.isSign);

        // A new IM message shows the consult dot; opening the consults clears it.
        View dot = main.findViewById(R.id.iv_dot_consult);
        assertFalse(shown(dot));
        // Delivers one empty message to TIMManager's listeners, as a received message would.
        TIMManager.getInstance().deliverNewMessages(Collections.singletonList(new TIMMessage()));
        waitUntil(() -> shown(dot));
        click(root, R.id.btn_online_consult);
        assertFalse(shown(dot));
        assertEquals(ConversationActivity.class.getName(), screen(nextStarted(main)));
    }

    @Test
    public void signedInTodayAndNoOpenOrdersHideButtonAndMarker() {
        loginDoctor();
        // Signing in through the API before launch means the tab loads statistics that already
        // show today's sign-in.
        BenchBiz.signToday().toBlocking().first();
        MainActivity signed = launch(MainActivity.class);
        waitUntil(() -> shown(signed.findViewById(R.id.iv_sign_in)));
        assertFalse(signed.findViewById(R.id.iv_sign_in).isEnabled());

        loginAs(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View marker = c.get().findViewById(R.id.iv_phone_consult);
        waitUntil(() -> shown(c.get().findViewById(R.id.iv_sign_in)));
        // The marker is forced visible, and pause then resume must hide it again, since this
        // account has no open phone orders.
        marker.setVisibility(View.VISIBLE);
        c.pause().resume();
        waitUntil(() -> !shown(marker));
    }
}
