/*
 * Splash screen that decides where a launch goes. initView reads the saved phone and token,
 * initialises the IM SDK with cached TLS credentials, then waits WAIT_TIME ms. Without both
 * credentials it opens login. Otherwise it fetches the IM user from the server, stores it, and
 * checks account status, which picks between the main screen and login. Every path ends by
 * finishing this activity.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.ConfigKey;
import com.lorvivan.ysjt.needdoctor.doc.exception.DocException;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.TimUser;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseActivity;

public class StartActivity extends BaseActivity {
    /**
     * Minimum splash delay in milliseconds before routing.
     */
    private static final int WAIT_TIME = 1000;

    private String mPhone;
    private String token;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        LogHelper.init();
        mPhone = LoginHelper.getPhone(this);
        token = LoginHelper.getToken(this);

        initTim();

        startTask(CommonBiz.timer(WAIT_TIME), aLong -> {
            // A null or empty phone or token counts as logged out.
            if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(token)) {
                RouterHelper.gotoLogin(StartActivity.this);
                StartActivity.this.finish();
            } else {
                getTimUser();
            }
        });
    }

    /**
     * 初始化腾讯云通信
     */
    private void initTim() {
        InitBusiness.start(getApplicationContext(), TIMLogLevel.DEBUG.ordinal());

        //初始化tls
        TlsBusiness.init(getApplicationContext());

        // The cached TLS identity seeds UserInfo; getTimUser overwrites it with server values when
        // that request succeeds.
        String id = TLSService.getInstance().getLastUserIdentifier();

        //设置用户信息
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(id));

    }

    /**
     * 获取账户状态
     */
    private void getAccountStatus() {
        startTask(LoginBiz.getAccountStatus(), (Response<Integer> integerResponse) -> {
            // Only a 200 response whose status is not STATUS_NOT_VERIFY opens the main screen. Any
            // other code, an unverified status or a request error goes to login.
            if (integerResponse.code == 200) {
                if (integerResponse.data != AccountConstant.STATUS_NOT_VERIFY) {
                    RouterHelper.gotoMain(StartActivity.this);
                } else {
                    RouterHelper.gotoLogin(StartActivity.this);
                }
            } else {
                RouterHelper.gotoLogin(StartActivity.this);
            }

            finish();
        }, throwable -> {
            RouterHelper.gotoLogin(StartActivity.this);
            finish();
        });
    }

    private void getTimUser() {
        startTask(BenchBiz.getTimUser(), (Response<TimUser> response) -> {
            // The user is saved as JSON under TIM_USER and copied into UserInfo before
            // getAccountStatus, so MainActivity's IM login uses these values.
            TimUser user = response.data;
            ConfigHelper.getInstance(StartActivity.this).saveKey(ConfigKey.TIM_USER,
                    new Gson().toJson(user));
            //设置用户信息
            UserInfo.getInstance().setId(user.identifier);
            UserInfo.getInstance().setUserSig(user.userSig);
            getAccountStatus();
        }, throwable -> {
            // A 401 shows the fixed login-error string and other DocException codes show the
            // server message; other throwables show nothing. All of them then go to login.
            if (throwable instanceof DocException) {
                BaseResponse response = BaseResponse.convert((DocException) throwable);
                if (response.code == 401) {
                    ToastHelper.show(StartActivity.this, R.string.login_error);
                } else {
                    ToastHelper.show(StartActivity.this, response.message);
                }
            }

            RouterHelper.gotoLogin(StartActivity.this);
            StartActivity.this.finish();
        });
    }
}
