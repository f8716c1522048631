/*
 * Checks the server for a newer build of this app and, if the user confirms, starts a background
 * download. doUpdateCheckRequest reads the installed version code and asks CommonBiz for the
 * newest version. When the response carries data, it shows a confirm dialog. Confirming calls
 * downloadApkWithNotification, which packs the URL, an auto-install flag and a shared finish
 * callback into an intent for UpdateService. A single instance is reached through getInstance, and
 * its isInRequesting flag keeps a second check from starting until the first one answers or fails.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AppInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;
import com.lorvivan.ysjt.needdoctor.doc.util.RxUtil;

/**
 * Describe:  检查升级并下载工具类.
 */
@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
public class UpdateHelper implements ApkUpdateConstants {

    private static UpdateHelper mUpdateHelper;

    // Double-checked lazy creation: the first test skips the lock once the instance exists, and
    // the second test inside the lock stops two threads that both saw null from each building one.
    public static UpdateHelper getInstance() {
        if (mUpdateHelper == null) {
            synchronized (UpdateHelper.class) {
                if (mUpdateHelper == null) {
                    mUpdateHelper = new UpdateHelper();
                }
            }
        }
        return mUpdateHelper;
    }

    // Static and set by the constructor, which getInstance runs once; every download started from
    // the dialog is given this object.
    private static UpdateServiceFinishCallback sUpdateServiceFinishCallback;

    private UpdateHelper() {
        sUpdateServiceFinishCallback = new UpdateFinishCallback();
    }

    // True from the start of a check until its response or error arrives; it guards against
    // overlapping checks.
    private boolean isInRequesting;

    public void doUpdateCheckRequest(final Context context, final boolean showToast) {
        // A check is already in flight, so only a toast is shown, when asked for, and no second
        // request is sent.
        if (isInRequesting()) {
            if (showToast) {
                ToastHelper.show(context, context.getString(R.string.update_in_updating));
            }
            return;
        }
        // Set before the request is sent and cleared in both the success and error handlers below,
        // so a failed request does not leave later checks blocked.
        setInRequesting(true);
        // Stays 0 when the package lookup fails, so the server is then asked with version 0.
        int appVersionCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CommonBiz.getAppVersionNewest(context.getPackageName(), appVersionCode)
                .compose(RxUtil.<Response<AppInfo>>ioToMainThread())
                .subscribe(appInfoResponse -> {
                        // Only a response with data shows the dialog; a null response or null data
                        // ends quietly, with no toast.
                        if (appInfoResponse != null && appInfoResponse.data != null) {
                            final AppInfo appInfo = appInfoResponse.data;
                            // The message shows the package size formatted for the locale, plus
                            // the version notes only when versionDesc is non-empty; otherwise the
                            // shorter update_dlg_msg_null text is used.
                            DialogHelper.showActionButtonDialog(context, context.getString(R.string.update_dlg_title),
                                    (TextUtils.isEmpty(appInfo.versionDesc)) ?
                                            context.getString(R.string.update_dlg_msg_null, Formatter.formatFileSize(context, appInfo.pkgLength))
                                            : context.getString(R.string.update_dlg_msg, Formatter.formatFileSize(context, appInfo.pkgLength), appInfo.versionDesc),
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Confirming starts the download with automatic
                                            // install on, reporting to the shared static callback.
                                            downloadApkWithNotification(context, appInfo.url, true,
                                                    sUpdateServiceFinishCallback);
                                        }
                                    }, new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                        // Cleared once the dialog is shown, not after a download, so another check
                        // can start while a download is still running.
                        setInRequesting(false);
                }, throwable -> {
                        throwable.printStackTrace();
                        // On failure the raw exception message is toasted only when showToast is
                        // set.
                        if (showToast) {
                            ToastHelper.show(context, throwable.getMessage());
                        }
                        setInRequesting(false);
                });
    }

    public boolean isInRequesting() {
        return isInRequesting;
    }

    public void setInRequesting(boolean inRequesting) {
        isInRequesting = inRequesting;
    }

    private void downloadApkWithNotification(Context context, String fileUrl, boolean isInstalledAutomatically,
                                             UpdateServiceFinishCallback updateServiceFinishCallback) {
        // The intent is built on the application context; the keys written here are the ones
        // UpdateService.initData reads back.
        Intent intent = new Intent(context.getApplicationContext(), UpdateService.class);
        intent.putExtra(BUNDLE_KEY_APK_DOWNLOAD_URL, fileUrl);
        intent.putExtra(BUNDLE_KEY_INSTALLED_AUTOMATICALLY, isInstalledAutomatically);
        // The callback goes in as a Serializable extra, which is why UpdateServiceFinishCallback
        // extends Serializable.
        intent.putExtra(BUNDLE_KEY_FINISH_CALLBACK, updateServiceFinishCallback);
        context.startService(intent);
    }

}
