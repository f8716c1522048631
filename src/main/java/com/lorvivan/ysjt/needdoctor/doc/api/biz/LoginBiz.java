/*
 * Static pass-throughs for the SMS code, registration, login, password and authentication
 * requests. Each method forwards its arguments to the method of the same name on
 * HttpManager.getInstance().getHttpApi() and returns that Observable with nothing added. Type
 * codes and request objects are passed on unchecked. Both login and postRealNameAuthentication
 * return an AccessToken, so a caller's token can come from either one.
 */
package com.lorvivan.ysjt.needdoctor.doc.api.biz;

import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.lorvivan.ysjt.needdoctor.doc.type.AccessToken;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountRegister;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorAuthParam;
import com.lorvivan.ysjt.needdoctor.doc.type.PasswordChange;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthentication;
import com.lorvivan.ysjt.needdoctor.doc.type.ResetPassword;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;

import rx.Observable;

/**
 * @Description: 登录模块
 */
public class LoginBiz {
    /**
     * 发送短信验证码
     *
     * @param type      验证码类型 1.注册 2.找回密码
     * @param telephone 手机号
     * @return Observable
     */
    public static Observable<Response> sendSmsCode(int type, String telephone) {
        // type and telephone are sent unchecked, so an empty or badly formed number is left for
        // the API to reject.
        return HttpManager.getInstance().getHttpApi().sendSmsCode(type, telephone);
    }

    /**
     * 验证短信验证码
     *
     * @param type       验证码类型 1.注册 2.找回密码
     * @param telephone  手机号
     * @param verifyCode 验证码
     * @return Observable
     */
    public static Observable<Response<String>> checkSmsCode(int type, String telephone, String verifyCode) {
        // Takes the same type and telephone as sendSmsCode plus the code, and the reply carries a
        // String.
        return HttpManager.getInstance().getHttpApi().checkSmsCode(type, telephone, verifyCode);
    }

    /**
     * 注册账号
     *
     * @param accountRegister
     * @return Observable
     */
    public static Observable<Response> register(AccountRegister accountRegister) {
        // The whole AccountRegister object is sent as the caller built it.
        return HttpManager.getInstance().getHttpApi().register(accountRegister);
    }

    /**
     * 账号登录
     */
    public static Observable<Response<AccessToken>> login(String userName, String password) {
        // userName and password are passed through as given, and the AccessToken comes back inside
        // Response.
        return HttpManager.getInstance().getHttpApi().login(userName, password);
    }

    /**
     * 重置密码
     *
     * @param resetPassword
     * @return Observable
     */
    public static Observable<Response> resetPassword(ResetPassword resetPassword) {
        // A reset uses a ResetPassword object, while modifyPassword uses the separate
        // PasswordChange type.
        return HttpManager.getInstance().getHttpApi().resetPassword(resetPassword);
    }

    /**
     * 修改密码
     *
     * @param passwordChange
     * @return Observable
     */
    public static Observable<Response> modifyPassword(PasswordChange passwordChange) {
        // Changing the password takes a PasswordChange object, which is a separate type from the
        // one the reset uses.
        return HttpManager.getInstance().getHttpApi().modifyPassword(passwordChange);
    }

    /**
     * 获取账号状态
     *
     * @return Observable
     */
    public static Observable<Response<Integer>> getAccountStatus() {
        // The account status comes back as a bare Integer, and its codes are not mapped here.
        return HttpManager.getInstance().getHttpApi().getAccountStatus();
    }

    /**
     * 提交实名认证
     *
     * @param realNameAuthentication
     * @return Observable
     */
    public static Observable<Response<AccessToken>> postRealNameAuthentication(RealNameAuthentication realNameAuthentication) {
        // Submitting the real-name data returns an AccessToken, the same reply type that login
        // returns.
        return HttpManager.getInstance().getHttpApi().postRealNameAuthentication(realNameAuthentication);
    }

    /**
     * 获取实名认证基础信息
     *
     * @return Observable
     */
    public static Observable<Response<RealNameAuthInfo>> getRealNameAuthInfo() {
        // Takes no arguments and returns the RealNameAuthInfo base data.
        return HttpManager.getInstance().getHttpApi().getRealNameAuthInfo();
    }

    /**
     * 提交医生认证
     *
     * @param param 医生认证参数
     * @return Observable
     */
    public static Observable<Response> putDoctorAuth(DoctorAuthParam param) {
        // The doctor certification reply is an untyped Response with no body type.
        return HttpManager.getInstance().getHttpApi().putDoctorAuth(param);
    }
}
