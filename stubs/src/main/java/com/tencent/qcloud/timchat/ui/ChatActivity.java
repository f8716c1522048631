// Stand-in for the Tencent IM kit's chat screen (com.tencent.qcloud.timchat), which can't be had here.
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in chat screen: shows the identifier of the peer named by the "identify" extra, so the
 * hand-off from the app can be seen. Built in code, it needs no resources.
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvPeer = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tvPeer.setPadding(padding, padding, padding, padding);
        tvPeer.setText(getIntent().getStringExtra("identify"));
        setContentView(tvPeer);
    }
}
