// Stand-in for the Tencent IM kit module (com.tencent.qcloud.presentation), which can't be had here.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/**
 * The kit's message event. The stand-in SDK raises no such session events, so init attaches nothing
 * and hands the config back for the next step of the chain.
 */
public class MessageEvent {
    private static final MessageEvent INSTANCE = new MessageEvent();

    private MessageEvent() {
    }

    public static MessageEvent getInstance() {
        return INSTANCE;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
