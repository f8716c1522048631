/*
 * Checks a runtime permission on API 23 and later. When the permission is missing, it starts the
 * request either at once or after a dialog that shows the given message. The answer arrives later
 * in the activity's onRequestPermissionsResult under REQUEST_CODE_ASK_PERMISSIONS, so a false
 * return means the request is pending or refused, not final.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class PermissionHelper {

    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean hasPermission(Activity activity, String permission, String message) {
        int check = activity.checkSelfPermission(permission);
        if (check != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, the request goes out directly.
            // Otherwise the dialog comes first, and cancelling it only dismisses it without asking
            // for anything.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                activity.requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // 先提示用户，确认后再申请权限
                DialogHelper.showActionButtonDialog(activity, message, (d, w) -> {
                    activity.requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
                }, (d, w) -> {
                    d.dismiss();
                });
            }
            return false;
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean hasCameraPermission(Activity activity) {
        return hasPermission(activity, Manifest.permission.CAMERA, "打开设置-应用-91好医生，您需要同意使用相机权限。");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean hasWritePermission(Activity activity) {
        return hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "打开设置-应用-91好医生，您需要同意使用读图片权限。");
    }

}
