/*
 * Checks the display logic of PhoneOrder and PhoneConsultConfig on plain objects, with no server.
 * An order's status decides its list item type, and its callWay decides both its label and whether
 * it is a direct call. The config's integer and string fields decide its boolean flags.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneOrderTest {
    static PhoneOrder order(int status, int callWay) {
        PhoneOrder o = new PhoneOrder();
        o.status = status;
        o.callWay = callWay;
        return o;
    }

    @Test
    public void itemTypeAndCallWayFollowStatusAndWay() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(PhoneOrder.TYPE_WAIT, order(20, 10).getItemType());
        // Of the statuses tried, only 20 counts as waiting; every other one listed, including 0,
        // gives TYPE_END.
        for (int status : new int[]{10, 60, 80, 95, 0}) {
            assertEquals(PhoneOrder.TYPE_END, order(status, 10).getItemType());
        }
        PhoneOrder direct = order(20, 10);
        assertTrue(direct.isCall());
        assertEquals("直接通话", direct.getCallWay(context));
        PhoneOrder callback = order(20, 20);
        assertFalse(callback.isCall());
        assertEquals("预约回拨", callback.getCallWay(context));
        assertFalse(order(20, 30).isCall());
        // A callWay other than 10 or 20 is not a direct call and has an empty label.
        assertEquals("", order(20, 30).getCallWay(context));
    }

    @Test
    public void configFlagsAndSlotCheck() {
        PhoneConsultConfig config = new PhoneConsultConfig();
        assertFalse(config.isCallback() || config.isCalled() || config.hasTimeSlot());
        // Of the values tried, 2 reads as false and 1 reads as true.
        config.isCallback = 2;
        config.isCalled = 1;
        assertFalse(config.isCallback());
        assertTrue(config.isCalled());
        config.timeSlot1 = "0";
        config.timeSlot6 = "1";
        // One slot string set to "1" is enough to make hasTimeSlot true; once it goes back to "0",
        // with the other slot also "0", it is false.
        assertTrue(config.hasTimeSlot());
        config.timeSlot6 = "0";
        assertFalse(config.hasTimeSlot());
    }
}
