/*
 * Fills in the SmsCodeActivity steps for sign-up: its layout, title and SMS type. After the code
 * is checked, it opens the password screen with the phone and code.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.LoginConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.RequestCode;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;

/**
 * 注册：验证手机号
 */
public class RegisterActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected int getSmsType() {
        return LoginConstant.TYPE_REGISTER;
    }

    @Override
    protected int getTitleResID() {
        return R.string.register_title;
    }

    @Override
    protected void gotoNext(String phone, String code) {
        // RegisterNewActivity reads these as the PHONE and CODE extras and sends both with the
        // registration.
        RouterHelper.gotoRegisterNew(this, phone, code);
    }

    @Override
    protected int getNextRequestCode() {
        // RegisterNewActivity answers RESULT_OK under this code once the account is created.
        return RequestCode.CODE_REGISTER;
    }
}
