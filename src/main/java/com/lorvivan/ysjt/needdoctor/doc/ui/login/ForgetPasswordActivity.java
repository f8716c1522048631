/*
 * Fills in the SmsCodeActivity steps for the forgot-password flow: its layout, title and SMS type.
 * After the code is checked, it opens password reset with the phone and code.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.LoginConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.RequestCode;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;

/**
 * 忘记密码：验证手机号
 */
public class ForgetPasswordActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getSmsType() {
        return LoginConstant.TYPE_FORGET_PASSWORD;
    }

    @Override
    protected int getTitleResID() {
        return R.string.forget_password_title;
    }

    @Override
    protected void gotoNext(String phone, String code) {
        // The checked code is passed on so that the reset request can send it with the new
        // password.
        RouterHelper.gotoResetPassword(this, phone, code);
    }

    @Override
    protected int getNextRequestCode() {
        // The request code under which the reset screen is started.
        return RequestCode.CODE_RESET_PASSWORD;
    }
}
