/*
 * Downloads an apk in the background while showing progress in a notification, checks it against
 * this app, then either opens the system installer or posts a tap-to-install notification. Each
 * intent runs onHandleIntent: initData reads the URL, auto-install flag and finish callback, and
 * the body is streamed into the directory chosen by getCacheDirectory. While it streams,
 * updateProgress reposts notification id 0 on each whole-percent change. isSignedLikeThisApp must
 * pass before any install; every failure is caught, logged and leaves mIsUpdateFinished false,
 * which onDestroy reports to the callback taken from the intent.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * <p>包名:com.lorvivan.ysjt.needdoctor.doc.helper.update</p>
 * <p>描述: Update service helper</p>
 */
public class UpdateService extends IntentService implements ApkUpdateConstants {


    private String mFileUrl;
    private boolean mIsInstalledAutomatically;
    private UpdateServiceFinishCallback mServiceFinishCallback;
    /**
     * Result reported in onDestroy; set true only after the file is saved, verified and chmod is
     * started, and reset to false if starting the install throws.
     */
    private boolean mIsUpdateFinished;
    private NotificationManager mNotifyManager;
    /**
     * Shared by the progress updates and the final notification, so title and icon carry over.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Read by getApkUri and autoInstall, so it must be set before either runs.
     */
    private File mApkFile;
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";


    private static final int BUFFER_SIZE = 10 * 1024; // 10k buffer

    public UpdateService() {
        // Name given to the IntentService worker thread.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // The notification title is the app label resource from the application info.
        String appName = getString(getApplicationInfo().labelRes);
        mBuilder.setContentTitle(appName)
                .setSmallIcon(R.mipmap.ic_notification_logo);
        // Must run before mFileUrl is used below.
        initData(intent);
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(mFileUrl);
            // The HttpURLConnection cast means the URL must be http or https; any other scheme
            // fails the cast and lands in the catch below.
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            // Ten-second limits for connecting and for each read wait, not for the whole download.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // An uncompressed body, so the saved bytes are the apk itself and the length is known.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // -1 when the server sends no length, which keeps the progress below at 0.
            long fileLength = connection.getContentLength();

            input = connection.getInputStream();
            File cacheDirectory = getCacheDirectory(this);
            // The name is everything after the last slash, query string included; a URL ending in
            // /files/app-release.apk saves app-release.apk.
            String fileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1, mFileUrl.length());
            mApkFile = new File(cacheDirectory, fileName);
            // Opening the stream replaces any earlier file of the same name.
            output = new FileOutputStream(mApkFile);
            long total = 0;
            byte data[] = new byte[BUFFER_SIZE];
            int count;
            int currentProgress = 0;
            int lastProgress = 0;
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Whole percent from bytes so far, e.g. 512000 of 2048000 bytes gives 25. Without a
                // known length the progress stays at 0.
                currentProgress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;

                // Only percentage changes repost the notification, so at most 100 updates are
                // posted however many reads there are.
                if (currentProgress != lastProgress) {
                    updateProgress(currentProgress);
                }
                lastProgress = currentProgress;
            }

            // Flushed before the archive is parsed from disk by the signature check.
            output.flush();
            // A file whose package name differs from this app, or whose signature array is not
            // equal to the installed one, is deleted. The thrown IOException goes to the catch, so
            // nothing is installed and the callback gets false.
            if (!isSignedLikeThisApp(mApkFile)) {
                mApkFile.delete();
                throw new IOException("apk package or signature does not match the installed app");
            }

            // 下载完成
            mBuilder.setContentText("下载成功").setProgress(0, 0, false);
            Intent intentForInstall = new Intent(Intent.ACTION_VIEW);
            // Sets mode 644 so another app given a plain file URI can read the file from app
            // storage; start() launches chmod without waiting for it to finish.
            String[] command = {"chmod", "644", mApkFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();

            mIsUpdateFinished = true;

            // Auto-install opens the installer now and does not repost the notification. Otherwise
            // a notification that opens the installer when tapped is posted.
            if (mIsInstalledAutomatically) {
                autoInstall(this);
            } else {
                intentForInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentForInstall.setDataAndType(getApkUri(), "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentForInstall, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pendingIntent);
                Notification notification = mBuilder.build();
                // FLAG_AUTO_CANCEL removes the notification once it is tapped; id 0 makes it
                // replace the progress notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotifyManager.notify(0, notification);
            }
        } catch (Exception e) {
            // Any failure here, whether a bad URL, network, storage, signature or install start,
            // is logged and reported as false through onDestroy.
            e.printStackTrace();
            LogHelper.e("download apk file error:" + e.getMessage());
            mIsUpdateFinished = false;
        } finally {
            // Streams are closed and the connection released whatever the outcome; errors on close
            // are only logged.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * With a null intent the fields keep whatever they held, which on a fresh service means a null
     * URL.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            LogHelper.e("intent is null");
            return;
        }

        this.mFileUrl = intent.getStringExtra(BUNDLE_KEY_APK_DOWNLOAD_URL);
        // Defaults to true when the extra is absent.
        this.mIsInstalledAutomatically = intent.getBooleanExtra(BUNDLE_KEY_INSTALLED_AUTOMATICALLY, true);
        this.mServiceFinishCallback = (UpdateServiceFinishCallback) intent.getSerializableExtra(BUNDLE_KEY_FINISH_CALLBACK);
    }

    private void autoInstall() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(getApkUri(), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * From Android 7 on the installer is handed a FileProvider content URI, since a file URI
     * leaving the app throws there; earlier versions take the file URI.
     */
    private Uri getApkUri() {
        // The authority must match the FileProvider declared in the manifest, and mApkFile's
        // directory must be among its configured paths, or getUriForFile throws.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, "com.lorvivan.ysjt.needdoctor.doc.fileprovider", mApkFile)
                : Uri.fromFile(mApkFile);
    }

    /**
     * Starts the installer on mApkFile, choosing a content or file URI by platform version as
     * getApkUri does.
     */
    @SuppressWarnings("ConstantConditions")
    private void autoInstall(Context context) {

        LogHelper.d("开始执行安装: " + mApkFile.getPath());
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from a service rather than from an
        // activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            LogHelper.d("版本大于 N ，开始使用 fileProvider 进行安装");
            // The read grant lets the installer open the content URI.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            install.setDataAndType(
                    FileProvider.getUriForFile(context, "com.lorvivan.ysjt.needdoctor.doc.fileprovider", mApkFile),
                    "application/vnd.android.package-archive");
        } else {
            LogHelper.d("正常进行安装");
            install.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        }
        startActivity(install);

    }

    @Override
    public void onDestroy() {
        // IntentService stops itself once its queue is empty, so this reports the result of the
        // last handled intent to the callback carried in that intent.
        if (mServiceFinishCallback != null) {
            mServiceFinishCallback.isDownloadApkSuccessful(mIsUpdateFinished);
        }
        super.onDestroy();
    }

    private void updateProgress(int progress) {
        //progress in 0-100
        mBuilder.setContentText(getString(R.string.update_download_progress, progress)).setProgress(100, progress, false);
        // Empty content intent with request code 0; FLAG_CANCEL_CURRENT replaces the previous one
        // on each update.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // Same id 0 each time, so updates replace one notification instead of stacking new ones.
        mNotifyManager.notify(0, mBuilder.build());
    }


    /**
     * 获取缓存目录<br />
     * 1）外部存储已挂载且有写权限时，使用外部存储上的应用文件目录<br />
     * 2）否则使用设备磁盘上的缓存目录<br />
     * 3）都获取不到时 the app should be re-installed.
     */
    private File getCacheDirectory(Context context) {
        File appCacheDir = null;
        // Uses the external app-specific files directory only when storage is mounted and the
        // write permission is granted; otherwise, or if that returns null, it uses the internal
        // cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // A null result is only logged and still returned to the caller.
        if (appCacheDir == null) {
            LogHelper.d("Can't define system cache directory! The app should be re-installed.");
        }
        return appCacheDir;
    }

    private File getExternalCacheDir(Context context) {
        // Passing null gives the root of the app's external files directory rather than a typed
        // subfolder.
        return context.getExternalFilesDir(null);
    }

    /**
     * Parses the downloaded archive with its signatures and compares the package name and the
     * whole signature array, element by element in order, with the installed package. An
     * unreadable archive, no signatures or a failed lookup of this app returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean hasExternalStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

}
