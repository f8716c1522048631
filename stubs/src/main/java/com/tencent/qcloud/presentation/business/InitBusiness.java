// Stand-in for the Tencent IM kit module (com.tencent.qcloud.presentation), which can't be had here.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

/**
 * Starts the IM SDK with a log level (a TIMLogLevel ordinal).
 */
public class InitBusiness {

    private InitBusiness() {
    }

    /**
     * The stand-in SDK keeps its state in memory, so it needs nothing from the context.
     */
    public static void start(Context context, int logLevel) {
        TIMManager.getInstance().init(logLevel);
    }
}
