// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

/**
 * A conversation with one peer, as TIMManager.getConversation hands it out.
 */
public class TIMConversation {
    private final TIMConversationType mType;
    private final String mPeer;

    TIMConversation(TIMConversationType type, String peer) {
        mType = type;
        mPeer = peer;
    }

    public TIMConversationType getType() {
        return mType;
    }

    /**
     * The peer's IM identifier.
     */
    public String getPeer() {
        return mPeer;
    }
}
