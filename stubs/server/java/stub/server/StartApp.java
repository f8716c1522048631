/*
 * The README's start command: the Robolectric host stands in for a device. It starts the stand-in
 * backend, launches StartActivity as the launcher does and prints each screen the app opens.
 */
package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvivan.ysjt.needdoctor.doc.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        server.applySystemProperties();
        // The intent carries only the launcher action and category; a device launcher also adds
        // FLAG_ACTIVITY_NEW_TASK, which is left out here.
        Activity activity = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("[app] screen: " + activity.getClass().getSimpleName());
        Intent next;
        while ((next = waitForNext(activity)) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("[app] screen: " + activity.getClass().getSimpleName());
        }
        System.out.println("[app] showing " + activity.getClass().getSimpleName());
        server.stop();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
