// Stand-in for the Tencent IM kit module (com.tencent.qcloud.timchat), which can't be had here.
package com.tencent.qcloud.timchat.utils;

/**
 * The kit's offline-push helper. There is no push service behind the stand-in, so creating it
 * registers nothing.
 */
public class PushUtil {
    private static final PushUtil INSTANCE = new PushUtil();

    private PushUtil() {
    }

    public static PushUtil getInstance() {
        return INSTANCE;
    }
}
