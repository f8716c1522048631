/*
 * Checks the personal center tab of MainActivity for the seeded verified doctor: the income and
 * points figures, the screen each entry row starts, and the QR code dialog. A rejected account
 * gets a toast instead of the dialog.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.junit.Test;

import stub.server.StubServer;

public class PersonalCenterFragmentTest extends PersonalTestCase {
    @Test
    public void showsIncomeAndPointsOpensEntriesAndTheQrCode() {
        loginDoctor();
        MainActivity main = launch(MainActivity.class);
        View center = openPersonalCenter(main, "李明");
        // The figures may fill in after the tab shows, so they are waited for. 140.00 and 290.00
        // agree with the seeded records that IncomeDetailActivityTest sums.
        waitUntil(() -> "140.00".equals(text(center, R.id.tv_remain_income)));
        assertEquals("25.00", text(center, R.id.tv_today_income));
        assertEquals("290.00", text(center, R.id.tv_total_income));
        waitUntil(() -> "积分：120".equals(text(center, R.id.tv_score)));

        // entries and screens are parallel arrays; each tap must start the activity at the same
        // index, read from the next Intent started from main.
        int[] entries = {R.id.layout_user, R.id.tv_income_detail, R.id.tv_setting_center, R.id.tv_draw_center,
                R.id.tv_draw_record, R.id.tv_invite_friend, R.id.tv_my_fans, R.id.layout_my_message};
        Class<?>[] screens = {MyInfoActivity.class, IncomeDetailActivity.class, SettingCenterActivity.class,
                DrawCenterActivity.class, DrawRecordActivity.class, InviteFriendActivity.class,
                MyFansActivity.class, MyMessageActivity.class};
        for (int k = 0; k < entries.length; k++) {
            center.findViewById(entries[k]).performClick();
            assertEquals(screens[k].getName(), screen(nextStarted(main)));
        }

        center.findViewById(R.id.iv_qrcode).performClick();
        // The dialog's custom view holds the doctor's card and the QR image whose URL is handed to
        // Glide.
        View qr = latestDialog().getCustomView();
        assertTrue(latestDialog().isShowing());
        assertEquals("李明", text(qr, R.id.tv_name));
        assertEquals("副主任医师", text(qr, R.id.tv_title));
        assertEquals("第一人民医院", text(qr, R.id.tv_hospital));
        assertEquals("心内科", text(qr, R.id.tv_department));
        assertEquals("https://qr.example/doc/1001", glideModel(qr.findViewById(R.id.iv_qrcode)));
    }

    @Test
    public void theQrCodeIsRefusedUnlessVerified() {
        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        // openPersonalCenter waits for this account's center before the QR icon is tapped.
        openPersonalCenter(main, "王晓燕").findViewById(R.id.iv_qrcode).performClick();
        assertEquals(main.getString(R.string.qrcode_error), toast());
    }
}
