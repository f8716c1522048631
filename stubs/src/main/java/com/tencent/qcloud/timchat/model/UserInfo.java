// Stand-in for the Tencent IM kit module (com.tencent.qcloud.timchat), which can't be had here.
package com.tencent.qcloud.timchat.model;

/**
 * The IM user of this app session: identifier and signature, kept in memory.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    private String mId;
    private String mUserSig;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUserSig() {
        return mUserSig;
    }

    public void setUserSig(String userSig) {
        mUserSig = userSig;
    }
}
