package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.ConfigKey;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.TimUser;
import com.lorvivan.ysjt.needdoctor.doc.type.event.RegisterEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 * <p>
 * After the password is accepted it stores token and phone, fetches the IM user as StartActivity
 * does and opens real-name verification or the main screen by the account status. It is the root
 * screen, so back leaves the app.
 */
public class LoginActivity extends BaseDialogActivity {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Receives RegisterEvent from RegisterNewActivity, which opens on top of this screen.
        setNeedOnBus(true);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                RouterHelper.gotoRegister(this);
                break;
            case R.id.tv_forget_password:
                RouterHelper.gotoForgetPassword(this);
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(this, R.string.login_phone_hint);
            edtPhone.requestFocus();
            return;
        }
        String password = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(this, R.string.login_password_hint);
            edtPassword.requestFocus();
            return;
        }
        showRunningDialog();
        // A refused log-in arrives as a DocException, whose server message defOnError shows.
        startTask(LoginBiz.login(phone, password)
                .doOnNext(response -> {
                    LoginHelper.saveToken(this, response.data);
                    LoginHelper.savePhone(this, phone);
                })
                .flatMap(response -> BenchBiz.getTimUser())
                .doOnNext(response -> saveTimUser(response.data))
                .flatMap(response -> LoginBiz.getAccountStatus()), response -> {
            if (response.data != null && response.data == AccountConstant.STATUS_NOT_VERIFY) {
                RouterHelper.gotoRealName(this, phone);
            } else {
                RouterHelper.gotoMain(this);
            }
            finish();
        }, this::dismissRunningDialog);
    }

    /**
     * Same as StartActivity: kept as JSON under "tim_user" and handed to the IM kit's UserInfo.
     */
    private void saveTimUser(TimUser user) {
        ConfigHelper.getInstance(this).saveKey(ConfigKey.TIM_USER, new Gson().toJson(user));
        UserInfo.getInstance().setId(user.identifier);
        UserInfo.getInstance().setUserSig(user.userSig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        edtPhone.setText(event.phone);
        edtPhone.setSelection(edtPhone.length());
    }
}
