/*
 * Drives the phone-consult settings screen against the stub server. It checks how a saved config
 * appears on the two switches, the six time-slot cells and the fee row, then edits and saves, and
 * reads the stored config back through BenchBiz to see what the server kept. selected and slots
 * both encode the six slots as six digits in SLOTS order, so screen state and stored state compare
 * with one assertEquals. ready has to run before any fee-row tap that expects the price list.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneConsultConfig;

import org.junit.Test;

import java.lang.reflect.Field;

import stub.server.StubServer;

public class CallSettingActivityTest extends BenchCase {
    /**
     * The six slot cells in the order that both selected and slots follow; reordering it changes
     * every expected string such as 110010.
     */
    static final int[] SLOTS = {R.id.tv_bucket1, R.id.tv_bucket2, R.id.tv_bucket3, R.id.tv_bucket4,
            R.id.tv_bucket5, R.id.tv_bucket6};

    static String selected(View root) {
        // Appends one digit per cell, 1 when its view is selected, so a selected first, second and
        // fifth cell gives 110010.
        StringBuilder s = new StringBuilder();
        for (int id : SLOTS) {
            s.append(root.findViewById(id).isSelected() ? 1 : 0);
        }
        return s.toString();
    }

    static String slots(PhoneConsultConfig c) {
        // Joins the six timeSlot fields in SLOTS order so the stored config compares directly with
        // the string from selected.
        return c.timeSlot1 + c.timeSlot2 + c.timeSlot3 + c.timeSlot4 + c.timeSlot5 + c.timeSlot6;
    }

    /** Waits for the config and the price dictionary. */
    static View ready(CallSettingActivity screen) throws Exception {
        // The screen's private prices field stays null until the price dictionary has loaded, and
        // that is what the wait below polls for.
        Field prices = CallSettingActivity.class.getDeclaredField("prices");
        prices.setAccessible(true);
        loaded();
        waitUntil(() -> {
            try {
                return prices.get(screen) != null;
            } catch (IllegalAccessException e) {
                // An access failure is rethrown as an assertion error so the lambda needs no
                // checked exception for waitUntil.
                throw new AssertionError(e);
            }
        });
        // Returns the decor view so callers can find the switches and cells by id across the whole
        // window.
        return screen.getWindow().getDecorView();
    }

    static PhoneConsultConfig saved() {
        // Blocks on the first emission of the API call, so assertions see what the server stored,
        // not the screen's copy.
        return BenchBiz.getPhoneConsultConfig().toBlocking().first().data;
    }

    @Test
    public void savedConfigIsShownEditedAndSaved() throws Exception {
        loginDoctor();
        CallSettingActivity screen = fromBench(R.id.btn_phone_setting);
        View root = ready(screen);
        assertTrue(((Switch) root.findViewById(R.id.sw_call)).isChecked());
        assertTrue(((Switch) root.findViewById(R.id.sw_callback)).isChecked());
        // This doctor's stored config has slots 1, 2 and 5 on and a fee of 3.
        assertEquals("110010", selected(root));
        assertEquals("3", text(root, R.id.tv_phone_consult_fee));

        // Each tap toggles a cell: slot 3 turns on and slot 1 turns off, so 110010 becomes 011010.
        click(root, R.id.tv_bucket3);
        click(root, R.id.tv_bucket1);
        assertEquals("011010", selected(root));
        click(root, R.id.layout_fee);
        pickItem("5");
        assertEquals("5", text(root, R.id.tv_phone_consult_fee));
        click(root, R.id.btn_save);
        // The screen finishes only after a successful save, so the toast and the stored values are
        // checked after that.
        waitUntil(screen::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("011010", slots(saved()));
        assertEquals(5, saved().price);
    }

    @Test
    public void feeRowBeforeThePricesLoadAsksForThemAgain() throws Exception {
        loginDoctor();
        // With the dictionary request failing, prices stays null and the fee row has no list to
        // offer.
        sServer.fail("/api/dicts");
        CallSettingActivity screen = launch(CallSettingActivity.class);
        View root = screen.getWindow().getDecorView();
        // The error toast shows that the failed load has finished.
        waitUntil(() -> toast() != null);
        click(root, R.id.layout_fee);
        // Whatever dialog is open now does not carry the per-minute fee title, so the fee picker
        // did not open.
        assertNotEquals(screen.getString(R.string.minute_fee), String.valueOf(latestDialog().getTitleView().getText()));
        sServer.recover();
        // Once the server is back, a tap on the fee row asks for the dictionary again; ready waits
        // for prices, and the next tap opens the real picker.
        click(root, R.id.layout_fee);
        ready(screen);
        click(root, R.id.layout_fee);
        pickItem("5");
        assertEquals("5", text(root, R.id.tv_phone_consult_fee));
    }

    @Test
    public void newConfigNeedsSlotForCallbackAndFee() throws Exception {
        // This account has no stored call config, so the callback switch starts off.
        loginAs(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        CallSettingActivity screen = launch(CallSettingActivity.class);
        View root = ready(screen);
        assertFalse(((Switch) root.findViewById(R.id.sw_callback)).isChecked());
        click(root, R.id.sw_callback);
        // Save runs its checks in order: with callback on it needs at least one slot, then a
        // per-minute fee, and each failed check shows its own toast and keeps the screen open.
        click(root, R.id.btn_save);
        assertEquals("开启预约回拨时请至少选择一个时段", toast());
        click(root, R.id.tv_bucket4);
        click(root, R.id.btn_save);
        assertEquals("请选择每分钟收费", toast());
        click(root, R.id.layout_fee);
        pickItem("8");
        click(root, R.id.btn_save);
        waitUntil(screen::isFinishing);
        PhoneConsultConfig config = saved();
        // The callback flag is stored as the int 1 when on.
        assertEquals(1, config.isCallback);
        assertEquals("000100", slots(config));
        assertEquals(8, config.price);
    }
}
