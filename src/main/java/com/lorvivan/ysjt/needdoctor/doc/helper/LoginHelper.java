package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.lorvivan.ysjt.needdoctor.doc.type.AccessToken;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;

/**
 * 登录管理的帮助类
 */

public class LoginHelper {

    public static boolean isLogin(Context context) {
        return ConfigHelper.getInstance(context).containsKey("token");
    }

    public static void logout(Context context) {
        ConfigHelper.getInstance(context).removeKey("access_token");
        ConfigHelper.getInstance(context).removeKey("token");
        ConfigHelper.getInstance(context).removeKey("doctor_info");
        ConfigHelper.getInstance(context).removeKey("account_phone");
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
        ConfigHelper.getInstance(context).saveKey("access_token", new Gson().toJson(token));
        ConfigHelper.getInstance(context).saveKey("token", token.accessToken);
    }

    public static String getToken(Context context) {
        return ConfigHelper.getInstance(context).loadKey("token");
    }

    public static void saveDoctorInfo(Context context, DoctorInfo userInfo) {
        ConfigHelper.getInstance(context).saveKey("doctor_info", new Gson().toJson(userInfo));
    }

    public static DoctorInfo getDoctorInfo(Context context) {
        return new Gson().fromJson(ConfigHelper.getInstance(context).loadKey("doctor_info"), DoctorInfo.class);
    }

    public static void savePhone(Context context, String phone) {
        ConfigHelper.getInstance(context).saveKey("account_phone", phone);
    }

    public static String getPhone(Context context) {
        return ConfigHelper.getInstance(context).loadKey("account_phone");
    }
}
