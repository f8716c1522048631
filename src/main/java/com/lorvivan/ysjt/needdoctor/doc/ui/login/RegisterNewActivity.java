/*
 * Collects and checks the password, its confirmation and an optional referral code. With the phone
 * and code handed over in the intent, it sends the registration through LoginBiz. The checks run
 * in order and stop at the first failure, which shows the check's message and focuses that field.
 * On success it posts RegisterEvent so that LoginActivity, subscribed on the main thread, can fill
 * in the phone, then returns RESULT_OK and closes.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountRegister;
import com.lorvivan.ysjt.needdoctor.doc.type.event.RegisterEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.VerifyUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：设置密码
 * <p>
 * Phone and checked SMS code come from RegisterActivity. On success the log-in screen gets the
 * phone through RegisterEvent and RegisterActivity closes on RESULT_OK.
 */
public class RegisterNewActivity extends BaseDialogActivity {
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;
    @BindView(R.id.edt_referral_code)
    EditText edtReferralCode;
    /**
     * Not bound by ButterKnife; initView looks it up as a fragment in the layout.
     */
    TitleFragment fragmentTitle;

    private String mPhone;
    private String mCode;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register_new;
    }

    @Override
    protected void initView() {
        // The layout's fragment_title must be a TitleFragment, or this cast throws.
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.register_title));
        fragmentTitle.setCanBack(true);
        // Both extras are null if the screen was started without them, and are then sent as null.
        mPhone = getIntent().getStringExtra(ExtraParam.PHONE);
        mCode = getIntent().getStringExtra(ExtraParam.CODE);
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_register) {
            register();
        }
    }

    private void register() {
        String password = edtPassword.getText().toString().trim();
        try {
            // Reports a bad password by throwing an exception whose message is shown directly.
            VerifyUtil.validPwd(password);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtPassword.requestFocus();
            return;
        }
        String confirmPassword = edtConfirmPassword.getText().toString().trim();
        try {
            // Runs only after the password itself has passed, so the first message shown always
            // concerns the first field.
            VerifyUtil.validConfirmPwd(password, confirmPassword);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtConfirmPassword.requestFocus();
            return;
        }
        AccountRegister request = new AccountRegister();
        request.mobile = mPhone;
        request.password = password;
        request.verifyCode = mCode;
        String referralCode = edtReferralCode.getText().toString().trim();
        // Optional: left null when empty, so the key is not sent.
        if (!TextUtils.isEmpty(referralCode)) {
            request.referralCode = referralCode;
        }
        showRunningDialog();
        // The event is posted before finish(), while LoginActivity is still registered underneath
        // this screen to receive it.
        startTask(LoginBiz.register(request), response -> {
            EventBus.getDefault().post(new RegisterEvent(mPhone));
            setResult(RESULT_OK);
            finish();
        }, this::dismissRunningDialog);
    }
}
