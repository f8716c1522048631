/*
 * Starts the camera or the album for an ID photo and passes the chosen image to a listener without
 * cropping. takePicture creates a cache file first and hands its FileProvider Uri to the camera as
 * the output. selectPicture reuses PhotoUtil's album intent. Every outcome, including a missing
 * camera or album app, ends in exactly one listener call.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照或从相册选图，不裁剪（证件照用）
 * <p>
 * The activity forwards every onActivityResult here; results of other request codes are ignored.
 * A camera photo is reported as a file Uri, an album pick as the Uri the album returned; the int
 * passed with it is the source, REQUEST_CODE_CAMERA or REQUEST_CODE_ALBUM.
 */

public class NoCropPhotoUtil {
    /**
     * These codes differ from PhotoUtil's 1001–1003, so one activity can forward its results to
     * both helpers.
     */
    public static final int REQUEST_CODE_CAMERA = 1101;
    public static final int REQUEST_CODE_ALBUM = 1102;

    private OnPhotoResultListener mListener;
    /**
     * Set in takePicture and read when the camera result arrives; the photo is reported from this
     * file.
     */
    private File mCameraFile;

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri, int type);

        void onPhotoCancel();
    }

    public NoCropPhotoUtil(OnPhotoResultListener listener) {
        mListener = listener;
    }

    /**
     * 拍照
     */
    public void takePicture(Activity activity) {
        mCameraFile = PhotoUtil.newPhotoFile(activity, "camera_");
        Uri uri = FileProvider.getUriForFile(activity, PhotoUtil.FILE_PROVIDER_AUTHORITY, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the FileProvider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从相册选择
     */
    public void selectPicture(Activity activity) {
        start(activity, PhotoUtil.getAlbumIntent(activity), REQUEST_CODE_ALBUM);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.onPhotoCancel();
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The result intent is not read for the camera, because the photo is in the file
            // passed as EXTRA_OUTPUT.
            mListener.onPhotoResult(Uri.fromFile(mCameraFile), REQUEST_CODE_CAMERA);
        } else if (data == null || data.getData() == null) {
            mListener.onPhotoCancel();
        } else {
            mListener.onPhotoResult(data.getData(), REQUEST_CODE_ALBUM);
        }
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // When no app handles the intent, the listener gets a cancel instead of the exception.
            mListener.onPhotoCancel();
        }
    }
}
