package com.lorvivan.ysjt.needdoctor.doc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照或从相册选图，再裁剪成正方形（头像用）
 * <p>
 * The activity forwards every onActivityResult here; results of other request codes are ignored.
 * The listener gets the cropped image as a file Uri, or onPhotoCancel when the user backs out.
 */

public class PhotoUtil {
    public static final String FILE_PROVIDER_AUTHORITY = "com.lorvivan.ysjt.needdoctor.doc.fileprovider";
    /**
     * Folder under the app's cache directory; the FileProvider paths must share it.
     */
    public static final String PHOTO_DIR = "photo";

    public static final int REQUEST_CODE_CAMERA = 1001;
    public static final int REQUEST_CODE_ALBUM = 1002;
    public static final int REQUEST_CODE_CROP = 1003;

    private static final String ACTION_CROP = "com.android.camera.action.CROP";
    private static final int CROP_SIZE = 300;

    private OnPhotoResultListener mListener;
    private File mCameraFile;
    private File mCropFile;

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }

    public PhotoUtil(OnPhotoResultListener listener) {
        mListener = listener;
    }

    /**
     * 拍照
     */
    public void takePicture(Activity activity) {
        mCameraFile = newPhotoFile(activity, "camera_");
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从相册选择
     */
    public void selectPicture(Activity activity) {
        start(activity, getAlbumIntent(activity), REQUEST_CODE_ALBUM);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM
                && requestCode != REQUEST_CODE_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.onPhotoCancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                cropPicture(activity,
                        FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, mCameraFile),
                        Uri.fromFile(mCameraFile));
                break;
            case REQUEST_CODE_ALBUM:
                if (data == null || data.getData() == null) {
                    mListener.onPhotoCancel();
                } else {
                    cropPicture(activity, data.getData(), data.getData());
                }
                break;
            case REQUEST_CODE_CROP:
                mListener.onPhotoResult(Uri.fromFile(mCropFile));
                break;
            default:
                break;
        }
    }

    /**
     * Starts the system crop screen on source, writing a square JPEG into a new cache file. With
     * no crop screen on the device the uncropped picture (uncropped) is reported instead.
     */
    private void cropPicture(Activity activity, Uri source, Uri uncropped) {
        mCropFile = newPhotoFile(activity, "crop_");
        Uri output = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, mCropFile);
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags cover the data and the clip, so the output Uri goes in the clip too.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            mListener.onPhotoResult(uncropped);
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            mListener.onPhotoCancel();
        }
    }

    /**
     * ACTION_PICK on the image store, or ACTION_GET_CONTENT for images when nothing handles that.
     */
    static Intent getAlbumIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        return intent;
    }

    /**
     * A new, not yet existing JPEG file in the cache photo folder.
     */
    static File newPhotoFile(Context context, String prefix) {
        File dir = new File(context.getCacheDir(), PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
