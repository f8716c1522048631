/*
 * Tests the settings screen's two ways out of a session: a successful password change, whose OK
 * result makes settings finish and return to log-in, and a confirmed log-out. openSettings() logs
 * in and walks from the main screen's personal tab to settings, keeping the main activity in
 * mMain, because assertLoggedOut() expects the log-in screen to be started from there and the main
 * screen to be finishing.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.LoginActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;

import stub.server.StubServer;

public class SettingCenterTest extends AppTestCase {
    private MainActivity mMain;

    /** Main screen -> personal tab -> settings. */
    private SettingCenterActivity openSettings() throws Exception {
        loginDoctor();
        mMain = launch(MainActivity.class);
        click(mMain, R.id.navigation_personal);
        click(mMain, R.id.tv_setting_center);
        return follow(nextStarted(mMain));
    }

    private void assertLoggedOut() {
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(mMain)));
        assertTrue(mMain.isFinishing());
        // Log-out must clear the stored log-in, leave the phone as an empty string rather than
        // null, and sign out of IM as well.
        assertFalse(LoginHelper.isLogin(mMain));
        assertNull(LoginHelper.getDoctorInfo(mMain));
        assertEquals("", LoginHelper.getPhone(mMain));
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    private static void fill(Activity activity, String old, String password, String confirm) {
        type(activity, R.id.edt_old_password, old);
        type(activity, R.id.edt_new_password, password);
        type(activity, R.id.edt_confirm_password, confirm);
    }

    @Test
    public void changedPasswordLogsInAndSettingsLogOut() throws Exception {
        SettingCenterActivity settings = openSettings();
        click(settings, R.id.layout_change_password);
        Intent next = nextStarted(settings);
        ChangePasswordActivity change = follow(next);
        // Backing out without a change keeps the user logged in.
        change.onBackPressed();
        // Robolectric does not deliver activity results on its own, so the change screen's result
        // is handed to settings by hand; a back press gives a result that must not end the
        // session.
        shadowOf(settings).receiveResult(next, shadowOf(change).getResultCode(), null);
        assertFalse(settings.isFinishing());
        assertTrue(LoginHelper.isLogin(settings));
        click(settings, R.id.layout_change_password);
        next = nextStarted(settings);
        change = follow(next);
        View button = change.findViewById(R.id.btn_confirm_change);
        // The confirm button stays off until all three fields have text: with the new password
        // empty it is still disabled.
        assertFalse(button.isEnabled());
        fill(change, "x", "", "y");
        assertFalse(button.isEnabled());
        fill(change, "wrong12", "newpass1", "newpass1");
        assertTrue(button.isEnabled());
        // Matches the backend's answer when the old password differs from the stored one; the next
        // two messages are those of the app's validPwd and validConfirmPwd, checked in
        // VerifyUtilTest.
        assertEquals("原密码错误", toastAfter(change, R.id.btn_confirm_change));
        fill(change, StubServer.DOCTOR_PASSWORD, "new-pass", "new-pass");
        assertEquals("密码须为6-16位字母或数字", toastAfter(change, R.id.btn_confirm_change));
        fill(change, StubServer.DOCTOR_PASSWORD, "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", toastAfter(change, R.id.btn_confirm_change));
        fill(change, StubServer.DOCTOR_PASSWORD, "newpass1", "newpass1");
        assertEquals(change.getString(R.string.change_succeed), toastAfter(change, R.id.btn_confirm_change));
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The new password must now log in; the backend also dropped every token of this doctor on
        // the change, so the session the app still holds is no longer valid.
        LoginBiz.login(StubServer.DOCTOR_PHONE, "newpass1").toBlocking().first();

        // Only RESULT_OK from the change screen makes settings finish and log out.
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void confirmedLogOutClearsStoredLogInAndOpensLogIn() throws Exception {
        SettingCenterActivity settings = openSettings();
        click(settings, R.id.btn_logout);
        assertEquals(settings.getString(R.string.confirm_logout), latestDialog().getTitleView().getText().toString());
        // The IM user is doc_ plus the doctor id, which shows the IM log-in is live before the
        // log-out is confirmed.
        assertEquals("doc_1", TIMManager.getInstance().getLoginUser());
        confirm();
        assertTrue(settings.isFinishing());
        assertLoggedOut();
    }
}
