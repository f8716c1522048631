package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩的帮助类
 */

public class BitmapHelper {
    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 10;

    /**
     * Decodes the file at path, subsampled by the smallest power the decoder accepts that brings
     * it down to about width x height. Returns null when the file cannot be decoded.
     */
    public static Bitmap compressBySize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int widthRatio = (int) Math.ceil(options.outWidth / (float) width);
        int heightRatio = (int) Math.ceil(options.outHeight / (float) height);
        int inSampleSize = Math.max(widthRatio, heightRatio);

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize > 1 ? inSampleSize : 1;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality in steps of 10 until the encoded data
     * is at most maxSize KB (or the quality reaches 10), and returns the decoded result.
     * A null bitmap gives null.
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSize && quality > MIN_QUALITY) {
            baos.reset();
            quality -= QUALITY_STEP;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
