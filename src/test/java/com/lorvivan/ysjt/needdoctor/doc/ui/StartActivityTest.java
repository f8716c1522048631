/*
 * Checks where StartActivity sends the user. It opens LoginActivity when no log-in is stored or
 * the stored token is refused. With a stored log-in, the account status chooses between
 * MainActivity and LoginActivity. Along the way, a missing IM user is fetched and saved again.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AccessToken;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.LoginActivity;
import com.tencent.qcloud.timchat.model.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

public class StartActivityTest extends AppTestCase {
    /**
     * Launches the splash, waits for the screen it starts, and requires the splash to have
     * finished itself.
     */
    private static String launchTarget() {
        StartActivity start = launch(StartActivity.class);
        String target = screen(nextStarted(start));
        assertTrue(start.isFinishing());
        return target;
    }

    @Test
    public void withoutLoginTheSplashOpensLogin() {
        StartActivity start = launch(StartActivity.class);
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(start)));
    }

    @Test
    public void storedLoginFetchesImUserAndRoutesByAccountStatus() {
        Context app = RuntimeEnvironment.getApplication();
        loginDoctor();
        // Removing the saved IM user and its id makes the splash fetch them again; the id and the
        // stored JSON checked below show that it did.
        ConfigHelper.getInstance(app).removeKey("tim_user");
        UserInfo.getInstance().setId(null);
        assertEquals(MainActivity.class.getName(), launchTarget());
        assertEquals("doc_1", UserInfo.getInstance().getId());
        assertTrue(ConfigHelper.getInstance(app).loadKey("tim_user").contains("doc_1"));
        // Rejected (40) still opens main; not verified (10) goes to log-in.
        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
        assertEquals(MainActivity.class.getName(), launchTarget());
        loginAs(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        assertEquals(LoginActivity.class.getName(), launchTarget());
    }

    @Test
    public void refusedTokenShowsLoginErrorAndOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        AccessToken token = new AccessToken();
        // The server refuses this token, so the splash shows login_error and opens log-in.
        token.accessToken = "expired";
        LoginHelper.saveToken(app, token);
        LoginHelper.savePhone(app, StubServer.DOCTOR_PHONE);
        assertEquals(LoginActivity.class.getName(), launchTarget());
        assertEquals(app.getString(R.string.login_error), toast());
    }
}
