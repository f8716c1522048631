/*
 * Checks MainActivity end to end. After a stored log-in it reloads the doctor's profile, logs in
 * to IM and shows the update dialog. It also switches between the bench, patient and personal
 * tabs, and a first back press only shows the exit tip. The second test recreates the activity and
 * checks that neither the tab fragments nor the IM message listeners multiply.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.BenchFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.PersonalCenterFragment;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.presentation.business.LoginBusiness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stub.server.StubServer;

public class MainActivityTest extends AppTestCase {
    /**
     * isShown is true only when the view and all its parents are visible, so it tells which tab is
     * on screen.
     */
    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).isShown();
    }

    @Test
    public void mainLoadsDoctorLogsInImChecksUpdateAndSwitchesTabs() {
        // Removing doctor_info and logging out of IM leave MainActivity to fetch the profile and
        // log in to IM on its own, as the checks below show.
        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
        ConfigHelper.getInstance(RuntimeEnvironment.getApplication()).removeKey("doctor_info");
        LoginBusiness.logout(new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });

        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> "王晓燕".equals(text(main, R.id.tv_name)));
        assertEquals("王晓燕", LoginHelper.getDoctorInfo(main).name);
        // The IM login user is the identifier the server returns for this account.
        assertEquals("doc_3", TIMManager.getInstance().getLoginUser());
        // The update check runs during start-up, so the test waits for a showing dialog with the
        // update title.
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MaterialDialog && dialog.isShowing()
                    && main.getString(R.string.update_dlg_title).equals(((MaterialDialog) dialog).getTitleView().getText().toString());
        });

        assertTrue(shown(main, R.id.btn_online_consult));
        click(main, R.id.navigation_patient);
        assertTrue(shown(main, R.id.tv_create_group));
        assertFalse(shown(main, R.id.btn_online_consult));
        click(main, R.id.navigation_personal);
        assertTrue(shown(main, R.id.tv_setting_center));
        assertFalse(shown(main, R.id.tv_create_group));
        View personal = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalCenterFragment).findFirst().get().getView();
        assertEquals("王晓燕", text(personal, R.id.tv_name));
        click(main, R.id.navigation_bench);
        assertTrue(shown(main, R.id.btn_online_consult));

        // One back press shows the exit tip and leaves the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_tip), toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsOneOfEachTabAndOneImListener() {
        loginDoctor();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click(controller.get(), R.id.navigation_personal);
            // Counts TIMManager's message listeners before recreating, so the test can show that
            // the count is unchanged afterwards.
            List<?> listeners = ReflectionHelpers.getField(TIMManager.getInstance(), "mMessageListeners");
            int count = listeners.size();
            // After recreate, the checks show one BenchFragment and one PersonalCenterFragment,
            // with the personal tab still selected and switching tabs still working.
            controller.recreate();
            MainActivity main = controller.get();
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BenchFragment).count());
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PersonalCenterFragment).count());
            assertEquals(count, listeners.size());
            assertTrue(shown(main, R.id.tv_setting_center));
            assertFalse(shown(main, R.id.btn_online_consult));
            click(main, R.id.navigation_bench);
            assertTrue(shown(main, R.id.btn_online_consult));
            assertFalse(shown(main, R.id.tv_setting_center));
        } finally {
            // The controller is built directly, not through launch, so closeScreens would not
            // destroy it; the finally block does this instead.
            controller.pause().stop().destroy();
        }
    }
}
