/*
 * Drives the update flow from MainActivity. A logged-in launch shows a 发现新版本 dialog when the
 * server offers a newer version, and confirming it starts UpdateService with the download URL. The
 * service is then run by hand to check its progress notification, and that the package is neither
 * kept nor installed when it is not signed like this app.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class UpdateTest extends AppTestCase {
    @Test
    public void newerVersionIsOfferedDownloadedAndRefusedWhenNotSignedLikeThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        loginDoctor();
        launch(MainActivity.class);
        waitUntil(() -> updateDialog() != null);
        MaterialDialog dialog = updateDialog();
        assertEquals("安装包大小：8.21 kB\n更新内容：\n1. 新增电话咨询设置\n2. 修复已知问题",
                dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Under Robolectric the service start is only recorded, so the test reads the intent and
        // runs the service itself.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), screen(intent));
        String url = intent.getStringExtra(ApkUpdateConstants.BUNDLE_KEY_APK_DOWNLOAD_URL);
        assertEquals(sServer.ossEndpoint() + "/download/91doc-1.1.0.apk", url);

        UpdateService service = Robolectric.buildIntentService(UpdateService.class, intent).create().get();
        // Calling onHandleIntent directly runs the download on this thread, so it has finished
        // before the checks below.
        service.onHandleIntent(intent);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification last = shadowOf(nm).getNotification(0);
        assertEquals("已下载 100%", last.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Neither the cache folder nor the external files folder keeps the package, and no install
        // screen starts.
        assertFalse(new File(app.getCacheDir(), "91doc-1.1.0.apk").exists());
        assertFalse(new File(app.getExternalFilesDir(null), "91doc-1.1.0.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noDialogWithoutNewerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Raises the installed versionCode to 2 so that the version the server offers is not
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        loginDoctor();
        launch(MainActivity.class);
        settle(200);
        // The first settle lets the check start. Waiting for isInRequesting to clear, then
        // settling again, lets the answer land before the assertion, so a slow answer cannot pass
        // the test by accident.
        waitUntil(() -> !UpdateHelper.getInstance().isInRequesting());
        settle(200);
        assertNull(updateDialog());
    }

    private static MaterialDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getTitleView().getText().toString().equals("发现新版本")) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }
}
