package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示信息的帮助类
 */

public class ToastHelper {

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    /**
     * An empty text (for example an exception without a message) shows nothing.
     */
    public static void show(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
