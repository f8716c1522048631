// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which can't be had here.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry point. It keeps what the app hands it: the log level, the user config, the
 * logged-in user and the message listeners. There is no messaging cloud behind it; the host
 * delivers incoming messages with deliverNewMessages.
 */
public class TIMManager {
    private static final String TAG = "TIMManager";
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> mMessageListeners = new ArrayList<>();
    private int mLogLevel = TIMLogLevel.OFF.ordinal();
    private TIMUserConfig mUserConfig;
    private String mLoginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called by InitBusiness.start. Calls are logged when the level is DEBUG.
     */
    public void init(int logLevel) {
        mLogLevel = logLevel;
    }

    public void setUserConfig(TIMUserConfig config) {
        mUserConfig = config;
        log("user config set");
    }

    public void addMessageListener(TIMMessageListener listener) {
        mMessageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /**
     * Signs in: succeeds for a non-empty identifier and signature, otherwise reports an error.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            log("login refused: empty identifier or signature");
            callBack.onError(6017, "invalid identifier or user sig");
            return;
        }
        mLoginUser = identifier;
        log("login " + identifier);
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        log("logout " + mLoginUser);
        mLoginUser = null;
        callBack.onSuccess();
    }

    /**
     * The identifier signed in with login, or null.
     */
    public String getLoginUser() {
        return mLoginUser;
    }

    /**
     * Hands newly arrived messages to the message listeners on the main thread, in the order they
     * were added, until one returns true. Messages arrive only for a signed-in user; without one
     * they are dropped. This is how the host (or a test) plays the part of the messaging cloud.
     */
    public void deliverNewMessages(List<TIMMessage> msgs) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> deliverNewMessages(msgs));
            return;
        }
        if (mLoginUser == null) {
            log("no user signed in, " + msgs.size() + " message(s) dropped");
            return;
        }
        log(msgs.size() + " new message(s) for " + mLoginUser);
        for (TIMMessageListener listener : new ArrayList<>(mMessageListeners)) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }

    private void log(String msg) {
        if (mLogLevel >= TIMLogLevel.DEBUG.ordinal()) {
            Log.d(TAG, msg);
        }
    }
}
