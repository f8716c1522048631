// Stand-in for the Tencent IM kit module (com.tencent.qcloud.timchat), which can't be had here.
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.TIMConversation;
import com.tencent.qcloud.timchat.ui.ChatActivity;

/**
 * A conversation as the kit's lists show it; navToDetail opens its chat screen.
 */
public class NomalConversation {
    private final TIMConversation mConversation;

    public NomalConversation(TIMConversation conversation) {
        mConversation = conversation;
    }

    /**
     * Opens ChatActivity with the peer's identifier in the "identify" extra.
     */
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", mConversation.getPeer());
        context.startActivity(intent);
    }
}
