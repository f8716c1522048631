package com.lorvivan.ysjt.needdoctor.doc.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 通用工具：信息脱敏、图片 Uri 转文件路径
 */

public class CommonUtil {
    private static final char SECRET_CHAR = '*';

    /**
     * Keeps the first 3 and last 4 characters: 110101199003071234 gives 110***********1234.
     */
    public static String formatSecretIdentity(String identity) {
        return formatSecret(identity, 3, 4);
    }

    /**
     * Keeps the first 3 and last 4 digits: 13812345678 gives 138****5678.
     */
    public static String formatSecretMobile(String mobile) {
        return formatSecret(mobile, 3, 4);
    }

    /**
     * Keeps only the last character: 张三 gives *三, 欧阳明 gives **明.
     */
    public static String formatSecretName(String name) {
        return formatSecret(name, 0, 1);
    }

    /**
     * Replaces every character between the first head and the last tail characters by '*'. Null,
     * empty and too short texts come back unchanged.
     */
    private static String formatSecret(String text, int head, int tail) {
        if (TextUtils.isEmpty(text) || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append(SECRET_CHAR);
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /**
     * The file path of an image Uri as the system hands it out on API 19 and later: document Uris
     * of the media and downloads providers, plain content Uris and file Uris. Returns null when no
     * path is known.
     */
    public static String handleImageOnKitKat(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id is "image:<row id>".
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                return getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getImagePath(context, contentUri, null);
            }
            return null;
        }
        return getImagePath(context, uri, null);
    }

    /**
     * The MediaStore DATA column of the first row that uri and selection give; for a file Uri its
     * path. Returns null when the provider has no such row or column.
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
