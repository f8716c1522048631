/*
 * Picks the server base URLs for the build flavor once and keeps them in a lazily created shared
 * instance, and the getters build full URLs by appending to those cached strings. init copies both
 * URLs out of the matching HttpConstant environment.
 */
package com.lorvivan.ysjt.needdoctor.doc.api.manager;

import android.content.Context;

import com.lorvivan.ysjt.needdoctor.doc.BuildConfig;
import com.lorvivan.ysjt.needdoctor.doc.constant.HttpConstant;

public class WebUrlManager {
    private static WebUrlManager mInstance;

    private String mIconBaseUrl;
    private String mApiBaseUrl;

    public static WebUrlManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WebUrlManager(context);
        }
        return mInstance;
    }

    private WebUrlManager(Context context) {
        init(context);
    }

    private void init(Context context) {
        HttpConstant.Env env;
        // FLAVOR is matched against the HttpConstant environment names; "dev" and any flavor that
        // matches none both get DevEnv.
        switch (BuildConfig.FLAVOR) {
            case HttpConstant.HTTP_API_ENV_TEST:
                env = new HttpConstant.TestEnv();
                break;
            case HttpConstant.HTTP_API_ENV_RELEASE:
                env = new HttpConstant.ReleaseEnv();
                break;
            case HttpConstant.HTTP_API_ENV_DEV:
            default:
                env = new HttpConstant.DevEnv();
                break;
        }
        mIconBaseUrl = env.iconBaseUrl;
        mApiBaseUrl = env.apiBaseUrl;
    }

    /**
     * This is plain concatenation with no separator. The bases end in a slash, so sub should not
     * start with one.
     */
    public String getIconUrl(String sub) {
        return new StringBuilder(mIconBaseUrl).append(sub).toString();
    }

    public String getApiBaseUrl() {
        return mApiBaseUrl;
    }

    public String getStatisticsWebUrl(String signalId) {
        return new StringBuilder(mIconBaseUrl)
                .append("/performances?mobile=1&signal_id=").append(signalId).toString();
    }
}
