/*
 * Exercises the login screens end to end: login sends a verified doctor to main and an unverified
 * account to real-name verification, and it turns back empty fields and a wrong password. It also
 * covers registration and password reset started from login. Both of these pass through a code
 * screen, where sendCode reads back the last code the server sent for that phone and type. A child
 * screen finishes with RESULT_OK, and the test hands that result to its parent with receiveResult
 * so the parent reacts as it would on a device.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

public class LoginFlowTest extends AppTestCase {
    /**
     * The phone the test registers with and then logs in with.
     */
    private static final String NEW_PHONE = "13900000009";

    static LoginActivity typeLogin(LoginActivity login, String phone, String password) {
        // Fills both fields on a login screen that is already open and returns it, so one screen
        // can be retried with new input.
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        return login;
    }

    private static LoginActivity login(String phone, String password) {
        return typeLogin(launch(LoginActivity.class), phone, password);
    }

    /** Types the phone, sends the code and types the code the server sent (plus extra). */
    private static void sendCode(SmsCodeActivity activity, String phone, int type, String extra) {
        // The server is polled for the code because sending is asynchronous; type 1 serves
        // registration and 2 reset here, and a non-empty extra makes the typed code wrong on
        // purpose.
        type(activity, R.id.edt_phone, phone);
        click(activity, R.id.btn_send_sms_code);
        waitUntil(() -> sServer.lastSmsCode(phone, type) != null);
        type(activity, R.id.edt_sms_code, sServer.lastSmsCode(phone, type) + extra);
    }

    @Test
    public void doctorReachesMainAndUnverifiedAccountRealName() {
        LoginActivity login = login(StubServer.DOCTOR_PHONE, StubServer.DOCTOR_PASSWORD);
        click(login, R.id.btn_login);
        // A verified login starts main, finishes the login screen and stores the phone.
        assertEquals(MainActivity.class.getName(), screen(nextStarted(login)));
        assertTrue(login.isFinishing());
        assertEquals(StubServer.DOCTOR_PHONE, LoginHelper.getPhone(login));
        login = login(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        click(login, R.id.btn_login);
        Intent next = nextStarted(login);
        // The unverified account goes to verification with its phone and POSITION_LOGIN as extras.
        assertEquals(RealNameActivity.class.getName(), screen(next));
        assertEquals(StubServer.UNVERIFIED_PHONE, next.getStringExtra("phone"));
        assertEquals(RealNameActivity.POSITION_LOGIN, next.getIntExtra("position", 0));
    }

    @Test
    public void emptyFieldOrWrongPasswordStaysOnLogin() {
        LoginActivity login = login("", "");
        // Checks run phone first, then password, and a password of a single space counts as empty.
        assertEquals(login.getString(R.string.login_phone_hint), toastAfter(login, R.id.btn_login));
        typeLogin(login, StubServer.DOCTOR_PHONE, " ");
        assertEquals(login.getString(R.string.login_password_hint), toastAfter(login, R.id.btn_login));
        // These field checks open no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        typeLogin(login, StubServer.DOCTOR_PHONE, "wrong1");
        // A wrong password shows its error and leaves the screen open, with nothing started and no
        // login stored.
        assertEquals("密码错误", toastAfter(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(LoginHelper.isLogin(login));
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = follow(nextStarted(login));
        // The extra 9 makes the typed code wrong, so the first tap on next is turned down.
        sendCode(register, NEW_PHONE, 1, "9");
        Button send = register.findViewById(R.id.btn_send_sms_code);
        // While the countdown runs, the send button shows the seconds left and stays disabled.
        waitUntil(() -> send.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(send.isEnabled());
        assertEquals("验证码错误", toastAfter(register, R.id.btn_next));
        type(register, R.id.edt_sms_code, sServer.lastSmsCode(NEW_PHONE, 1));
        click(register, R.id.btn_next);
        Intent next = nextStarted(register);
        RegisterNewActivity setPassword = follow(next);
        type(setPassword, R.id.edt_password, "pass1234");
        type(setPassword, R.id.edt_confirm_password, "pass1235");
        // Mismatched passwords are caught before registering.
        assertEquals("两次输入的密码不一致", toastAfter(setPassword, R.id.btn_register));
        type(setPassword, R.id.edt_confirm_password, "pass1234");
        // The referral code ties the new account to the doctor whose referral count is checked at
        // the end.
        type(setPassword, R.id.edt_referral_code, "DOC0001");
        click(setPassword, R.id.btn_register);
        waitUntil(setPassword::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setPassword).getResultCode());
        // Handing the result to the register screen makes it finish and puts the new phone into
        // the login field.
        shadowOf(register).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
        assertEquals(NEW_PHONE, text(login, R.id.edt_phone));

        type(login, R.id.edt_password, "pass1234");
        click(login, R.id.btn_login);
        // The new account is not verified yet, so login leads to verification.
        assertEquals(RealNameActivity.class.getName(), screen(nextStarted(login)));
        // Logs in as the doctor to read its referral count, which is 2 with this sign-up counted.
        loginDoctor();
        assertEquals(2, PersonalBiz.getDoctorReferral().toBlocking().first().data.referralCount);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = follow(nextStarted(login));
        // Type 2 with no extra, so the typed code is correct and next moves on.
        sendCode(forget, StubServer.DOCTOR_PHONE, 2, "");
        click(forget, R.id.btn_next);
        Intent next = nextStarted(forget);
        ResetPasswordActivity reset = follow(next);
        type(reset, R.id.edt_new_password, "newpass9");
        type(reset, R.id.edt_confirm_password, "newpass9");
        assertEquals(reset.getString(R.string.reset_password_succeed), toastAfter(reset, R.id.btn_reset_password));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        shadowOf(forget).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());

        typeLogin(login, StubServer.DOCTOR_PHONE, StubServer.DOCTOR_PASSWORD);
        // After the reset the old password is turned down and only the new one logs in.
        assertEquals("密码错误", toastAfter(login, R.id.btn_login));
        typeLogin(login, StubServer.DOCTOR_PHONE, "newpass9");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), screen(nextStarted(login)));
    }
}
