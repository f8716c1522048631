/*
 * Tests the consult charge screen: a doctor with a stored charge sees it, picks a new one and
 * saves, and the cached doctor info is then expected to carry the new charge. An account with no
 * charge gets a hint toast when it saves.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

public class ChargeSettingActivityTest extends BenchCase {
    @Test
    public void pickedChargeIsSavedAndDoctorInfoReloaded() throws Exception {
        loginDoctor();
        ChargeSettingActivity screen = fromBench(R.id.btn_fee_setting);
        View root = screen.getWindow().getDecorView();
        // The charge shows with two decimals, so a stored 30 reads 30.00 and a picked 50 reads
        // 50.00.
        assertEquals("30.00", text(root, R.id.tv_charge));
        loaded();
        click(root, R.id.tv_charge);
        pickItem("50");
        assertEquals("50.00", text(root, R.id.tv_charge));
        assertTrue(root.findViewById(R.id.btn_save).isEnabled());
        click(root, R.id.btn_save);
        waitUntil(screen::isFinishing);
        assertEquals("设置成功", toast());
        // The cached doctor info changes after the screen has finished, so the test polls for it.
        waitUntil(() -> LoginHelper.getDoctorInfo(RuntimeEnvironment.getApplication()).serviceCharge == 50);
    }

    @Test
    public void savingWithoutChargeShowsHint() {
        loginAs(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        ChargeSettingActivity screen = launch(ChargeSettingActivity.class);
        // No stored charge leaves the field empty, and save then asks for a charge.
        assertEquals("", text(screen, R.id.tv_charge));
        click(screen, R.id.btn_save);
        assertEquals("请选择问诊收费标准", toast());
    }
}
