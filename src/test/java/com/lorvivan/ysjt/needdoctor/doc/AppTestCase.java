package com.lorvivan.ysjt.needdoctor.doc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.update.UpdateHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.TimUser;
import com.tencent.qcloud.timchat.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Runs each test against a freshly seeded stand-in backend (same port for the whole run, since
 * OssManager reads its endpoint once) with an empty log-in store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static int sPort;
    protected static StubServer sServer;
    private static final List<ActivityController<?>> sLaunched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (sServer != null) {
            sServer.stop();
        }
        sServer = new StubServer();
        sServer.start(sPort);
        sPort = Integer.parseInt(sServer.ossEndpoint().replaceAll(".*:", ""));
        sServer.applySystemProperties();
        // Robolectric keeps static state between tests; a new process would start without it.
        // ConfigHelper keeps the first Application it sees, EventBus the screens of earlier tests
        // and their sticky events, Butter Knife's debounce flag stays off after a last click.
        setStatic(ConfigHelper.class, "mInstance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        UpdateHelper.getInstance().setInRequesting(false);
        HttpManager.init(RuntimeEnvironment.getApplication());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs in through LoginBiz and stores what the log-in screens and MainActivity store. */
    protected static void loginAs(String phone, String password) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        LoginHelper.saveToken(app, LoginBiz.login(phone, password).toBlocking().first().data);
        LoginHelper.savePhone(app, phone);
        TimUser user = BenchBiz.getTimUser().toBlocking().first().data;
        ConfigHelper.getInstance(app).saveKey("tim_user", new Gson().toJson(user));
        UserInfo.getInstance().setId(user.identifier);
        UserInfo.getInstance().setUserSig(user.userSig);
        LoginHelper.saveDoctorInfo(app, PersonalBiz.getDoctorInfo().toBlocking().first().data);
    }

    protected static void loginDoctor() {
        loginAs(StubServer.DOCTOR_PHONE, StubServer.DOCTOR_PASSWORD);
    }

    /** Runs the main looper until the condition holds (the app's calls run on io threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    /** Lets pending calls finish: idles for the given milliseconds. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sLaunched.add(controller);
        return controller.get();
    }

    /** Closes the screens the test opened, which ends their calls and timers. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : sLaunched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        sLaunched.clear();
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
