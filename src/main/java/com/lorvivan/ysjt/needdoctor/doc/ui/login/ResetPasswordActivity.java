/*
 * Lets the user choose a new password for the phone number whose SMS code was checked on the
 * previous screen. initView reads the phone and the code from the intent extras. The reset button
 * runs resetPassword, which first validates both fields locally. It then sends phone, new password
 * and code in one request, and on success it shows a toast, sets RESULT_OK and closes.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.ResetPassword;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.VerifyUtil;

/**
 * 重置密码
 * <p>
 * Phone and checked SMS code come from ForgetPasswordActivity, which closes on RESULT_OK.
 */
public class ResetPasswordActivity extends BaseDialogActivity {
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;
    /**
     * Not set by the binding; initView looks it up as the fragment with id fragment_title.
     */
    TitleFragment fragmentTitle;

    private String mPhone;
    private String mCode;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.reset_password_title));
        fragmentTitle.setCanBack(true);
        // Either extra is null if the starting intent left it out; both values go into the request
        // unchanged.
        mPhone = getIntent().getStringExtra(ExtraParam.PHONE);
        mCode = getIntent().getStringExtra(ExtraParam.CODE);
    }

    @OnClick(R.id.btn_reset_password)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_reset_password) {
            resetPassword();
        }
    }

    private void resetPassword() {
        String newPassword = edtNewPassword.getText().toString().trim();
        try {
            // Each check reports a failure by throwing. Its message becomes the toast, focus moves
            // to the field at fault, and nothing is sent.
            VerifyUtil.validPwd(newPassword);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtNewPassword.requestFocus();
            return;
        }
        // The confirmation is read only after the new password passes, so only the first error
        // found is shown.
        String confirmPassword = edtConfirmPassword.getText().toString().trim();
        try {
            VerifyUtil.validConfirmPwd(newPassword, confirmPassword);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtConfirmPassword.requestFocus();
            return;
        }
        ResetPassword request = new ResetPassword();
        request.mobile = mPhone;
        request.password = newPassword;
        request.verifyCode = mCode;
        // dismissRunningDialog is passed as startTask's last argument, the callback that closes
        // this dialog again.
        showRunningDialog();
        startTask(LoginBiz.resetPassword(request), response -> {
            ToastHelper.show(this, R.string.reset_password_succeed);
            setResult(RESULT_OK);
            finish();
        }, this::dismissRunningDialog);
    }
}
