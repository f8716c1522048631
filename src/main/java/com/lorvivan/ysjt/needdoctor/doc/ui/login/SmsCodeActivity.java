/*
 * Shared phone-and-SMS-code step; subclasses supply the SMS type, the title, the next screen and
 * its request code. Send asks the server for a code for the typed phone, and on success starts a
 * one-second count-down on the send button. Next asks the server to check the phone and code, and
 * if they are accepted it passes both to gotoNext. The send button stays disabled from the moment
 * of sending until the send fails or the count-down ends.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.Constant;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;

/**
 * 手机号+短信验证码（注册、找回密码共用）
 * <p>
 * Sends the code, counts down before it may be sent again, checks the code and hands phone and
 * code to the next screen. When that screen returns RESULT_OK this one closes too.
 */
public abstract class SmsCodeActivity extends BaseDialogActivity {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.btn_send_sms_code)
    Button btnSendSmsCode;
    /**
     * Not set by the binding; initView fetches it by fragment id.
     */
    TitleFragment fragmentTitle;

    /**
     * LoginConstant.TYPE_REGISTER or LoginConstant.TYPE_FORGET_PASSWORD.
     */
    protected abstract int getSmsType();

    @StringRes
    protected abstract int getTitleResID();

    /**
     * Opens the next screen for result; the request code must be the one getNextRequestCode names.
     */
    protected abstract void gotoNext(String phone, String code);

    /**
     * Compared in onActivityResult with the request code that the next screen's result comes back
     * with.
     */
    protected abstract int getNextRequestCode();

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(getTitleResID()));
        fragmentTitle.setCanBack(true);
    }

    @OnClick({R.id.btn_send_sms_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms_code:
                sendSmsCode();
                break;
            case R.id.btn_next:
                checkSmsCode();
                break;
            default:
                break;
        }
    }

    private void sendSmsCode() {
        String phone = edtPhone.getText().toString().trim();
        // Only emptiness is checked before sending; the format of the number is not checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(this, R.string.login_phone_hint);
            edtPhone.requestFocus();
            return;
        }
        // Disabled until the send fails or the count-down ends.
        btnSendSmsCode.setEnabled(false);
        showRunningDialog();
        // On failure the button is turned back on before the standard error handling runs, so the
        // user can retry at once. On success countDown leaves the button off.
        startTask(LoginBiz.sendSmsCode(getSmsType(), phone), response -> countDown(), throwable -> {
            btnSendSmsCode.setEnabled(true);
            defOnError(throwable);
        }, this::dismissRunningDialog);
    }

    /**
     * Tick n arrives n + 1 seconds after the start; the last tick turns the button back on.
     */
    private void countDown() {
        // The label is set before the timer starts because the first tick arrives only after a
        // second.
        btnSendSmsCode.setText(getString(R.string.sms_code_count_down, Constant.TIMER_COUNT));
        startTask(CommonBiz.countDownTimer(1, Constant.TIMER_COUNT), tick -> {
            // With ticks counted from 0, tick 0 shows TIMER_COUNT − 1 seconds left. When left
            // reaches 0 or less, the send label returns and the button is enabled again.
            long left = Constant.TIMER_COUNT - tick - 1;
            if (left > 0) {
                btnSendSmsCode.setText(getString(R.string.sms_code_count_down, left));
            } else {
                btnSendSmsCode.setText(R.string.sms_code_send);
                btnSendSmsCode.setEnabled(true);
            }
        });
    }

    private void checkSmsCode() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(this, R.string.login_phone_hint);
            edtPhone.requestFocus();
            return;
        }
        String code = edtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.show(this, R.string.sms_code_hint);
            edtSmsCode.requestFocus();
            return;
        }
        showRunningDialog();
        // phone and code are captured locals, so gotoNext gets the values the server checked even
        // if the fields are edited during the request.
        startTask(LoginBiz.checkSmsCode(getSmsType(), phone, code), response -> gotoNext(phone, code),
                this::dismissRunningDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a back press (RESULT_CANCELED) or any
        // other request leaves this screen open.
        if (requestCode == getNextRequestCode() && resultCode == RESULT_OK) {
            finish();
        }
    }
}
