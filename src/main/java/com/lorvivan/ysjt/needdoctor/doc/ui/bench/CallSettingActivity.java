/*
 * Edits the doctor's phone-consultation settings: two switches, six time-slot toggles and a
 * per-minute fee picked from a server list. On start it begins loading both the saved config and
 * the price list; the config fills the controls. Every user change is written into the
 * PhoneConsultConfig returned by getPhoneConsultConfig, which creates an empty one if none is held
 * yet. Saving checks, through the config's isCallback and hasTimeSlot, that call-back mode has at
 * least one slot and that a fee is set, then sends the config and closes the screen on success.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.DictTypeConstant;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneConsultConfig;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class CallSettingActivity extends BaseDialogActivity {

    @BindView(R.id.sw_call)
    Switch swCall;
    @BindView(R.id.sw_callback)
    Switch swCallback;
    @BindView(R.id.tv_bucket1)
    TextView tvBucket1;
    @BindView(R.id.tv_bucket2)
    TextView tvBucket2;
    @BindView(R.id.tv_bucket3)
    TextView tvBucket3;
    @BindView(R.id.tv_bucket4)
    TextView tvBucket4;
    @BindView(R.id.tv_bucket5)
    TextView tvBucket5;
    @BindView(R.id.tv_bucket6)
    TextView tvBucket6;
    @BindView(R.id.tv_phone_consult_fee)
    TextView tvPhoneConsultFee;

    /**
     * Looked up from the fragment manager in initView, not bound by ButterKnife.
     */
    TitleFragment fragmentTitle;
    /**
     * Built on the first fee click and reused on later ones.
     */
    private Dialog priceDialog;
    /**
     * Null until getPhoneConfig responds; read through getPhoneConsultConfig so edits made earlier
     * still have an object to go into.
     */
    private PhoneConsultConfig mPhoneConsultConfig;
    /**
     * Fee choices parsed from dictionary codes, in the same order as the dialog's rows; null until
     * loaded.
     */
    private List<Integer> prices;
    private boolean isChange = false;

    private PhoneConsultConfig getPhoneConsultConfig() {
        if (mPhoneConsultConfig == null) {
            mPhoneConsultConfig = new PhoneConsultConfig();
        }
        return mPhoneConsultConfig;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_call_setting;
    }

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.phone_setting));
        fragmentTitle.setCanBack(true);

        getPhoneConfig();
        getPhoneConsultPrice();

        swCall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switch flags are stored as 1 or 0, the form initConfigView reads back with == 1.
            getPhoneConsultConfig().isCalled = isChecked ? 1 : 0;
            isChange = true;
        });
        swCallback.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPhoneConsultConfig().isCallback = isChecked ? 1 : 0;
            isChange = true;
        });
    }

    @OnClick({R.id.tv_bucket1, R.id.tv_bucket2, R.id.tv_bucket3, R.id.tv_bucket4, R.id.tv_bucket5, R.id.tv_bucket6, R.id.layout_fee, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                savePhoneConsultConfig();
                break;
            case R.id.tv_bucket1:
                getPhoneConsultConfig().timeSlot1 = toggleBucket(tvBucket1);
                break;
            case R.id.tv_bucket2:
                getPhoneConsultConfig().timeSlot2 = toggleBucket(tvBucket2);
                break;
            case R.id.tv_bucket3:
                getPhoneConsultConfig().timeSlot3 = toggleBucket(tvBucket3);
                break;
            case R.id.tv_bucket4:
                getPhoneConsultConfig().timeSlot4 = toggleBucket(tvBucket4);
                break;
            case R.id.tv_bucket5:
                getPhoneConsultConfig().timeSlot5 = toggleBucket(tvBucket5);
                break;
            case R.id.tv_bucket6:
                getPhoneConsultConfig().timeSlot6 = toggleBucket(tvBucket6);
                break;
            case R.id.layout_fee:
                showPriceDialog();
                break;
        }
    }

    /**
     * Flips the view's selected state and returns the new state in the string form kept in the
     * config: an unselected slot returns "1", a selected one returns "0".
     */
    private String toggleBucket(TextView textView) {
        boolean isSelected = textView.isSelected();
        textView.setSelected(!isSelected);
        isChange = true;
        return isSelected ? "0" : "1";
    }

    private void getPhoneConfig() {
        showRunningDialog();
        startTask(BenchBiz.getPhoneConsultConfig(), response -> {
            mPhoneConsultConfig = response.data;
            initConfigView();
        }, this::dismissRunningDialog);
    }

    private void initConfigView() {
        // A missing config or one with id 0 leaves the controls at their layout defaults;
        // otherwise each timeSlot string must be non-null, since equals is called on it.
        if (mPhoneConsultConfig == null || mPhoneConsultConfig.id == 0) return;

        swCall.setChecked(mPhoneConsultConfig.isCalled == 1);
        swCallback.setChecked(mPhoneConsultConfig.isCallback == 1);
        tvBucket1.setSelected(mPhoneConsultConfig.timeSlot1.equals("1"));
        tvBucket2.setSelected(mPhoneConsultConfig.timeSlot2.equals("1"));
        tvBucket3.setSelected(mPhoneConsultConfig.timeSlot3.equals("1"));
        tvBucket4.setSelected(mPhoneConsultConfig.timeSlot4.equals("1"));
        tvBucket5.setSelected(mPhoneConsultConfig.timeSlot5.equals("1"));
        tvBucket6.setSelected(mPhoneConsultConfig.timeSlot6.equals("1"));
        // A price of 0 or less leaves the fee text as it stands in the layout.
        if (mPhoneConsultConfig.price > 0) {
            tvPhoneConsultFee.setText(String.valueOf(mPhoneConsultConfig.price));
        }
    }

    private void getPhoneConsultPrice() {
        // Each code is parsed with Integer.valueOf, which throws NumberFormatException for a
        // non-numeric code; the list is rebuilt whole on each response.
        startTask(CommonBiz.getDicts(DictTypeConstant.PHONE_CONSULT_PRICE), response -> {
            prices = new ArrayList<>();
            for (Dict dict : response.data) {
                prices.add(Integer.valueOf(dict.code));
            }
        });
    }

    public void showPriceDialog() {
        // Until the prices have loaded a click asks for them again and shows nothing. The dialog is
        // built once and reused on later clicks. which is used as an index into prices.
        if (prices == null) {
            getPhoneConsultPrice();
            return;
        }
        if (priceDialog == null) {
            priceDialog = DialogHelper.getListDialog(this, R.string.minute_fee, prices, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    int price = prices.get(which);
                    // The chosen price is held only in the config and on screen; it reaches the
                    // server only on save.
                    getPhoneConsultConfig().price = price;
                    tvPhoneConsultFee.setText(String.valueOf(price));
                    isChange = true;
                    dialog.dismiss();
                }
            });
        }
        priceDialog.show();
    }

    public void savePhoneConsultConfig() {
        PhoneConsultConfig config = getPhoneConsultConfig();
        // A time slot is required only when call-back is on; the fee check below applies in every
        // case.
        if (config.isCallback()) {
            if (!config.hasTimeSlot()) {
                ToastHelper.show(this, R.string.setting_time_slot_hint);
                return;
            }
        }
        // A price of 0 means no fee has been chosen, whether the config loaded without one or was
        // created empty.
        if(config.price==0) {
            ToastHelper.show(this, R.string.setting_minute_fee_hint);
            return;
        }
        showRunningDialog();
        // On success the screen finishes; the running dialog is closed through the last argument
        // to startTask.
        startTask(BenchBiz.modifyPhoneConsultConfig(config), response -> {
            ToastHelper.show(this, R.string.setting_success);
            finish();
        }, this::dismissRunningDialog);
    }

}
