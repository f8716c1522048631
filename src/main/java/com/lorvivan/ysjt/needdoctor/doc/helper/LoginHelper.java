/*
 * Keeps the login session in ConfigHelper's key-value store. saveToken, saveDoctorInfo and
 * savePhone write entries, and the get methods read them back. The access token object and the
 * doctor profile are stored as Gson JSON, while the raw token string and the phone are stored as
 * plain strings. isLogin counts the session as active only while the TOKEN key exists. logout
 * removes all four keys before signing out of the TLS and IM services, so isLogin turns false at
 * once even though the IM sign-out finishes later through a callback.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.lorvivan.ysjt.needdoctor.doc.constant.ConfigKey;
import com.lorvivan.ysjt.needdoctor.doc.type.AccessToken;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;

/**
 * 登录管理的帮助类
 */

public class LoginHelper {

    public static boolean isLogin(Context context) {
        // Only TOKEN is checked, so a stored ACCESS_TOKEN JSON on its own does not count as logged
        // in.
        return ConfigHelper.getInstance(context).containsKey(ConfigKey.TOKEN);
    }

    public static void logout(Context context) {
        ConfigHelper.getInstance(context).removeKey(ConfigKey.ACCESS_TOKEN);
        ConfigHelper.getInstance(context).removeKey(ConfigKey.TOKEN);
        ConfigHelper.getInstance(context).removeKey(ConfigKey.DOCTOR_INFO);
        ConfigHelper.getInstance(context).removeKey(ConfigKey.ACCOUNT_PHONE);
        // Signs out the TLS account for the last identifier TLSService remembers; the IM logout
        // that follows reports its outcome only to the log.
        TlsBusiness.logout(TLSService.getInstance().getLastUserIdentifier());
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogHelper.e("logout error : code " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                LogHelper.e("logout onSuccess");
            }
        });
    }

    public static void saveToken(Context context, AccessToken token) {
        ConfigHelper.getInstance(context).saveKey(ConfigKey.ACCESS_TOKEN, new Gson().toJson(token));
        // Both keys have to be written, because getToken and isLogin read the plain TOKEN string
        // rather than the JSON copy.
        ConfigHelper.getInstance(context).saveKey(ConfigKey.TOKEN, token.accessToken);
    }

    public static String getToken(Context context) {
        return ConfigHelper.getInstance(context).loadKey(ConfigKey.TOKEN);
    }

    public static void saveDoctorInfo(Context context, DoctorInfo userInfo) {
        ConfigHelper.getInstance(context).saveKey(ConfigKey.DOCTOR_INFO, new Gson().toJson(userInfo));
    }

    public static DoctorInfo getDoctorInfo(Context context) {
        return new Gson().fromJson(ConfigHelper.getInstance(context).loadKey(ConfigKey.DOCTOR_INFO), DoctorInfo.class);
    }

    public static void savePhone(Context context, String phone) {
        ConfigHelper.getInstance(context).saveKey(ConfigKey.ACCOUNT_PHONE, phone);
    }

    public static String getPhone(Context context) {
        return ConfigHelper.getInstance(context).loadKey(ConfigKey.ACCOUNT_PHONE);
    }
}
