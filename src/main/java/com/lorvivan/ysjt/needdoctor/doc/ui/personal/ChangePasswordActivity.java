/*
 * Lets the user change their password by entering the old password, a new one and a confirmation.
 * Three text watchers copy each trimmed field into a member and re-run initBtn, so the confirm
 * button is enabled only while all three are non-empty. On click, changePassword reads the fields
 * again and checks them in the order old, new, confirm. It stops at the first failure with a toast
 * and puts focus on that field. A request that passes every check goes to LoginBiz. Success sets
 * RESULT_OK and closes the screen, and dismissRunningDialog is passed as the last callback.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PasswordChange;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.VerifyUtil;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseDialogActivity {
    @BindView(R.id.btn_confirm_change)
    Button btnConfirmChange;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;
    /**
     * Not bound by annotation. initView looks it up by fragment id before setting the title.
     */
    TitleFragment fragmentTitle;
    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    /**
     * Trimmed copies of the inputs, written by the watchers and read by initBtn. They stay null
     * until a field first changes, and TextUtils.isEmpty treats that null as empty.
     */
    private String mNewPassword,mOldPassword;
    private String mConfirmPassword;

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.change_password));
        fragmentTitle.setCanBack(true);
        edtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                mOldPassword = edtOldPassword.getText().toString().trim();
                initBtn();
            }
        });
        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                mNewPassword = edtNewPassword.getText().toString().trim();
                initBtn();
            }
        });
        edtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                mConfirmPassword = edtConfirmPassword.getText().toString().trim();
                initBtn();
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.btn_confirm_change)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm_change) {
            changePassword();
        }
    }

    /**
     * Enables the button only when all three cached values are non-empty. A field holding only
     * spaces trims to empty, so it keeps the button disabled.
     */
    private void initBtn() {
        if (!TextUtils.isEmpty(mNewPassword) && !TextUtils.isEmpty(mConfirmPassword)&&!TextUtils.isEmpty(mOldPassword)) {
            btnConfirmChange.setEnabled(true);
        } else {
            btnConfirmChange.setEnabled(false);
        }
    }

    private void changePassword() {
        String oldPassword;
        String newPassword;
        String confirmPassword;
        PasswordChange request=new PasswordChange();
        // Reads the field directly rather than the cached copy, so the check always sees the
        // current text.
        oldPassword = edtOldPassword.getText().toString().trim();
        if(!TextUtils.isEmpty(oldPassword))
        {
            request.oldPassword = oldPassword;
        }
        else
        {
            ToastHelper.show(this,R.string.old_password_hint);
            edtOldPassword.requestFocus();
            return;

        }
        newPassword = edtNewPassword.getText().toString().trim();
        // VerifyUtil rejects a password by throwing, and the exception's message becomes the toast
        // text.
        try {
            VerifyUtil.validPwd(newPassword);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtNewPassword.requestFocus();
            return;
        }
        confirmPassword = edtConfirmPassword.getText().toString().trim();
        try {
            // The confirmation is compared with the new password only after the new password has
            // passed on its own.
            VerifyUtil.validConfirmPwd(newPassword,confirmPassword);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtConfirmPassword.requestFocus();
            return;
        }
        // Only the old and new passwords go into the request. The confirmation is used for the
        // local check alone.
        request.password = newPassword;
        showRunningDialog();
        // On success the toast, result and finish run in that order. dismissRunningDialog is
        // passed as the final callback.
        startTask(LoginBiz.modifyPassword(request), response -> {
            ToastHelper.show(this, R.string.change_succeed);
            setResult(RESULT_OK);
            finish();
        },() -> dismissRunningDialog());
    }
}
