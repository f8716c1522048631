/*
 * Stores string settings in a private SharedPreferences file named "config" through one shared
 * instance, so values survive restarts. LoginActivity, for example, keeps the IM user as JSON
 * under ConfigKey.TIM_USER through saveKey.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的帮助类，键值保存在 SharedPreferences 中，应用重启后仍然存在
 */

public class ConfigHelper {
    private static final String PREFERENCES_NAME = "config";

    private static ConfigHelper mInstance;

    private SharedPreferences mPreferences;

    public static synchronized ConfigHelper getInstance(Context context) {
        if (mInstance == null) {
            // The application context keeps the long-lived singleton from holding on to whichever
            // activity asked first.
            mInstance = new ConfigHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    private ConfigHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveKey(String key, String value) {
        // apply() writes to disk in the background, but loadKey sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is not stored.
     */
    public String loadKey(String key) {
        return mPreferences.getString(key, "");
    }

    public void removeKey(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(key);
    }
}
