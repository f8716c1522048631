// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

/**
 * Conversation kinds. The app only opens one-to-one (C2C) chats.
 */
public enum TIMConversationType {
    C2C
}
