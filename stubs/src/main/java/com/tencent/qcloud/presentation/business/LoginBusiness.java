// Stand-in for the Tencent IM kit module (com.tencent.qcloud.presentation), which can't be had here.
package com.tencent.qcloud.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Signs the IM user in and out through TIMManager.
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    /**
     * Succeeds for a non-empty identifier and signature; otherwise callBack gets onError.
     */
    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }

    /**
     * Forgets the signed-in user.
     */
    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
