/*
 * Shows the account balance, lets the user bind an Alipay account through a dialog, and sends a
 * request to draw an amount from the balance to Alipay. initView starts three server loads: the
 * balance, the bound account, and a flag that shows or hides a hint. Their results land in
 * mAccountBalance, mAlipayBind and the hint's visibility. A newly entered account is copied into
 * mAlipayBind only after the server accepts it. The draw request checks that an account is held,
 * that the amount parses as a float, and that the loaded balance covers it. The dialog and the
 * request object are created on first use and then reused.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalance;
import com.lorvivan.ysjt.needdoctor.doc.type.AlipayBind;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawApply;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

/**
 * 提现中心
 */

public class DrawCenterActivity extends BaseDialogActivity {
    TitleFragment fragmentTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tv_bind_alipay)
    TextView tvBindAlipay;
    @BindView(R.id.tv_bind_alipay_hint)
    TextView tvBindAlipayHint;
    @BindView(R.id.layout_bind_alipay)
    LinearLayout layoutBindAlipay;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_draw_hint)
    TextView tvDrawHint;

    /**
     * Fields inside the bind dialog's custom view. They are null until initBindAlipayDialog first
     * runs.
     */
    EditText edtAccount,edtName;

    /**
     * Null until the balance load returns. drawApply refuses any amount while it is null.
     */
    private AccountBalance mAccountBalance;
    /**
     * Null means no bound account. It is set by getBindAlipay from the server, or created by
     * getAlipayBind after a successful bind.
     */
    private AlipayBind mAlipayBind;
    /**
     * Reused across attempts, so an earlier amount stays in it until it is overwritten.
     */
    private DrawApply mDrawApply;

    /**
     * Creates an empty account when none is held, so a newly bound one has somewhere to go. Once
     * it does, mAlipayBind is non-null, and drawApply and initBindAlipayView treat that as a bound
     * account.
     */
    private AlipayBind getAlipayBind() {
        if(mAlipayBind == null) {
            mAlipayBind = new AlipayBind();
        }
        return mAlipayBind;
    }

    /**
     * Creates the request on first use. drawApply fills in its way and amount each time before
     * sending it.
     */
    private DrawApply getDrawApply() {
        if(mDrawApply == null) {
            mDrawApply = new DrawApply();
        }
        return mDrawApply;
    }

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.draw_center));
        fragmentTitle.setCanBack(true);
        // The three loads run independently. Only getBindAlipay shows the running dialog.
        getAccountBalance();
        getBindAlipay();
        getDrawMeet();
    }

    /**
     * Does nothing until the balance has loaded. The amount is formatted by NumberUtil into the
     * balance string.
     */
    private void initBalanceView() {
        if(mAccountBalance != null) {
            tvBalance.setText(getString(R.string.balance_money_unit,
                    NumberUtil.formatFloat(mAccountBalance.balance)));
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_draw_center;
    }


    private void getAccountBalance() {
        startTask(PersonalBiz.getAccountBalance(), response -> {
            mAccountBalance = response.data;
            initBalanceView();
        });
    }

    @OnClick({R.id.layout_bind_alipay, R.id.btn_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bind_alipay:
                // Builds the dialog or refreshes its fields first, so it shows the held account's
                // current values.
                initBindAlipayDialog();
                mBindAlipayDialog.show();
                break;
            case R.id.btn_draw:
                drawApply();
                break;
        }
    }

    /**
     * Built once and reused. edtAccount and edtName point into its custom view.
     */
    private MaterialDialog mBindAlipayDialog;

    private void initBindAlipayDialog() {
        if(mBindAlipayDialog == null) {
            mBindAlipayDialog = DialogHelper.getBindAlipayDialog(this);
            View customView = mBindAlipayDialog.getCustomView();
            edtAccount = customView.findViewById(R.id.edt_account);
            edtName = customView.findViewById(R.id.edt_name);
            View btnConfirm = customView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values go into a new object with the held account's id. The held account
                    // takes them only once the server has bound them.
                    AlipayBind alipayBind = new AlipayBind();
                    // With no held account the id sent is 0.
                    alipayBind.id = mAlipayBind == null ? 0 : mAlipayBind.id;
                    alipayBind.alipayAccount = edtAccount.getText().toString().trim();
                    alipayBind.accountName = edtName.getText().toString().trim();
                    bindAlipay(alipayBind);
                }
            });
        }

        // Refilled on every open from the held account. With no held account, text typed during an
        // earlier open remains.
        if(mAlipayBind != null) {
            edtAccount.setText(mAlipayBind.alipayAccount);
            edtName.setText(mAlipayBind.accountName);
        }
    }

    private void bindAlipay(AlipayBind alipayBind) {
        // The account is checked before the name, so only the first empty field is reported and
        // nothing is sent.
        if(TextUtils.isEmpty(alipayBind.alipayAccount)) {
            ToastHelper.show(this, R.string.ali_pay_account_hint);
            return;
        }
        if(TextUtils.isEmpty(alipayBind.accountName)) {
            ToastHelper.show(this, R.string.ali_pay_name_hint);
            return;
        }

        showRunningDialog();
        // Sends the object filled by the confirm listener.
        startTask(PersonalBiz.bindAlipay(alipayBind), response -> {
            ToastHelper.show(this, R.string.bind_alipay_success);
            // Goes through getAlipayBind so that a first bind creates the held object. The id is
            // not copied.
            getAlipayBind().alipayAccount = alipayBind.alipayAccount;
            getAlipayBind().accountName = alipayBind.accountName;
            initBindAlipayView();
            mBindAlipayDialog.dismiss();
        }, this::dismissRunningDialog);
    }

    private void getBindAlipay() {
        showRunningDialog();
        startTask(PersonalBiz.getBindAlipay(), response -> {
            // A null data leaves the screen in its unbound state through initBindAlipayView.
            mAlipayBind = response.data;
            initBindAlipayView();
        }, this::dismissRunningDialog);
    }

    private void getDrawMeet() {
        startTask(PersonalBiz.getDrawMeet(), response -> {
            // Only a value of 1 hides the hint. Any other value shows it.
            tvDrawHint.setVisibility(
                    (response.data == 1) ? View.GONE : View.VISIBLE);
        });
    }

    private void initBindAlipayView() {
        // The row text comes from getAliPayInfo, and the hint is hidden only while an account is
        // held.
        if(mAlipayBind != null) {
            tvBindAlipay.setText(mAlipayBind.getAliPayInfo());
            tvBindAlipayHint.setVisibility(View.GONE);
        } else {
            tvBindAlipayHint.setVisibility(View.VISIBLE);
            tvBindAlipay.setText(R.string.click_bind_alipay);
        }
    }

    private void drawApply() {
        // Checked first, so a user with no account gets the bind hint even when the amount is
        // empty.
        if(mAlipayBind == null) {
            ToastHelper.show(this, R.string.bind_alipay_hint);
            return;
        }
        String money = edtMoney.getText().toString().trim();
        // The way is set before the amount checks, so it stays set on the reused request even when
        // those checks fail.
        getDrawApply().bwithdrawWay = DrawApply.WAY_ALIPAY;
        if(TextUtils.isEmpty(money)) {
            ToastHelper.show(this, R.string.draw_sum_hint);
            return;
        }
        // Compared as floats. For example, balance 100.0 with input "100.5" is refused, and "100"
        // passes. An amount that is no number, such as ".", is asked for again, and a balance that
        // has not loaded covers nothing.
        try {
            getDrawApply().applyAmt = Float.valueOf(money);
        } catch (NumberFormatException e) {
            ToastHelper.show(this, R.string.draw_sum_hint);
            return;
        }
        // mDrawApply is non-null here because getDrawApply has already run above.
        if(mAccountBalance == null || mAccountBalance.balance < mDrawApply.applyAmt) {
            ToastHelper.show(this, R.string.balance_not_enough_hint);
            return;
        }

        showRunningDialog();
        // On success the screen closes. dismissRunningDialog is passed as the final callback.
        startTask(PersonalBiz.drawApply(mDrawApply), response -> {
            ToastHelper.show(this, R.string.draw_apply_success);
            finish();
        }, this::dismissRunningDialog);
    }
}
