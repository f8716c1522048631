/*
 * Runs the settings screen: it sets a back-enabled title, opens the change-password page, and logs
 * out after the user confirms a dialog. Logging out posts LogoutEvent on EventBus and finishes
 * this activity; the same happens when a change-password result comes back with RESULT_OK.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.RequestCode;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.event.LogoutEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：设置中心
 * <p>
 */
public class SettingCenterActivity extends BaseActivity {

    /**
     * initView casts the fragment found at R.id.fragment_title, so the layout must hold a
     * TitleFragment there.
     */
    TitleFragment fragmentTitle;

    /**
     * Built on the first logout tap and shown again on later taps.
     */
    private Dialog actionDialog;

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.setting_center));
        fragmentTitle.setCanBack(true);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_setting_center;
    }

    @OnClick({R.id.layout_change_password, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_change_password://修改密码
                RouterHelper.gotoChangePassword(this);

                break;
            case R.id.btn_logout://退出登录
                showActionButtonDialog();
                break;
        }
    }

    public void showActionButtonDialog() {
        if (actionDialog == null) {
            // The first listener dismisses and logs out, the second only dismisses; the dialog and
            // both listeners are kept for reuse.
            actionDialog = DialogHelper.showActionButtonDialog(SettingCenterActivity.this, getString(R.string.confirm_logout), (dialog, which) -> {
                dialog.dismiss();
                logout();
            }, (dialog, which) -> {
                dialog.dismiss();
            });
        }
        actionDialog.show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Only posts LogoutEvent and closes this screen; whatever else logging out needs is left
        // to the subscribers.
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 503 logs out only after a successful password change.
        if (requestCode == RequestCode.CODE_CHANGE_PASSWORD && resultCode == RESULT_OK) {
            logout();
        }
    }
}
