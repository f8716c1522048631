package com.lorvivan.ysjt.needdoctor.doc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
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
        // and their sticky events, Butter Knife's debounce flag stays off after a last click,
        // FileProvider the folders of the first test's app.
        setStatic(ConfigHelper.class, "mInstance", null);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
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
        return launch((Class<T>) Class.forName(screen(intent)), intent);
    }

    /** The class name of the screen the intent starts. */
    protected static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks and lets the main looper run: ButterKnife takes one click per looper turn, with a
     * static flag that a click left pending at the end of a test would keep off for later tests.
     */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and returns the toast it leads to. */
    protected static String toastAfter(Activity activity, int id) {
        ShadowToast.reset();
        click(activity, id);
        waitUntil(() -> toast() != null);
        return toast();
    }

    /** Lays the list out tall enough to bind every row, as scrolling to its end would. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps row index of the list dialog shown last and lets the main looper run. */
    protected static void pickItem(int index) {
        row(latestDialog().getRecyclerView(), index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with the given text in the list dialog shown last. */
    protected static void pickItem(String item) {
        MaterialDialog dialog = latestDialog();
        int index = 0;
        while (!item.equals(String.valueOf(dialog.getItems().get(index)))) {
            index++;
        }
        pickItem(index);
    }

    /** Confirms the question dialog shown last. */
    protected static void confirm() {
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Opens the date picker stand-in with iv_date, sets its year and month wheels and confirms. */
    protected static void pickMonth(Activity activity, YearMonth month) {
        activity.findViewById(R.id.iv_date).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) picker.findViewById(android.R.id.custom);
        while (!(wheels.getChildAt(0) instanceof NumberPicker)) {
            wheels = (ViewGroup) wheels.getChildAt(0);
        }
        ((NumberPicker) wheels.getChildAt(0)).setValue(month.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(month.getMonthValue());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
