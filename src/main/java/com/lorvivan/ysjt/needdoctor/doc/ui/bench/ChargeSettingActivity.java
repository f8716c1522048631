/*
 * Lets the doctor pick a consultation fee from a list supplied by the server and save it. initView
 * shows the logged-in doctor's current fee and requests the fee options. Tapping the fee text
 * opens a list dialog built from those options; picking one writes the formatted value into
 * tvCharge and enables the save button. Saving parses tvCharge, sends it in a DoctorInfoParam, and
 * on success posts UpdateDoctorInfoEvent and closes the screen.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfoParam;
import com.lorvivan.ysjt.needdoctor.doc.type.event.UpdateDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问诊收费设置Activity
 */
public class ChargeSettingActivity extends BaseDialogActivity {
  TitleFragment fragmentTitle;
  @BindView(R.id.tv_charge) TextView tvCharge;
  @BindView(R.id.btn_save) Button btnSave;
  /**
   * Built lazily on the first tap and then reused, so it keeps the option list it was created
   * with.
   */
  Dialog chargeDialog;
  private DoctorInfo mDoctorInfo;
  /**
   * Stays null until the getDoctorCharge response arrives; each entry is an option name that is
   * later parsed as a float.
   */
  private List<String> doctorCharges;

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_charge_setting;
  }

  @Override
  protected void initView() {
    fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
    fragmentTitle.setCanBack(true);
    mDoctorInfo = LoginHelper.getDoctorInfo(this);
    // A fee of zero or less leaves tvCharge with its layout text, so saving without a selection
    // shows the hint instead.
    if (mDoctorInfo.serviceCharge > 0) {
      tvCharge.setText(NumberUtil.formatFloat(mDoctorInfo.serviceCharge));
    }
    getDoctorCharge();
  }

  @OnClick({R.id.tv_charge, R.id.btn_save}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_charge:
        showChargeDialog();
        break;
      case R.id.btn_save:
        updateCharge();
        break;
    }
  }

  private void updateCharge() {
    // The text is expected to be a number written by formatFloat, either from the stored fee or
    // from a dialog selection.
    String charge = tvCharge.getText().toString().trim();
    if (TextUtils.isEmpty(charge)) {
      ToastHelper.show(this, R.string.service_charge_hint);
      return;
    }
    float consultCharge = Float.parseFloat(charge);
    DoctorInfoParam param = new DoctorInfoParam();
    param.serviceCharge = consultCharge;
    showRunningDialog();
    // On success the first callback runs; the second callback dismisses the running dialog shown
    // just above.
    startTask(PersonalBiz.putDoctorInfo(param), response -> {
      ToastHelper.show(this, R.string.setting_success);
      // Subscribers to UpdateDoctorInfoEvent can reload the doctor info now that the fee has
      // changed.
      EventBus.getDefault().post(new UpdateDoctorInfoEvent());
      finish();
    }, () -> {
      this.dismissRunningDialog();
    });
  }

  private void getDoctorCharge() {
    showRunningDialog();
    startTask(BenchBiz.getDoctorCharge(), response -> {
      // The list is rebuilt from each response and keeps only the name of every Dict.
      doctorCharges = new ArrayList<>();
      for (Dict dict : response.data) {
        doctorCharges.add(dict.name);
      }
    }, () -> {
      this.dismissRunningDialog();
    });
  }

  public void showChargeDialog() {
    // The dialog is created once, with whatever doctorCharges holds at that moment; later
    // responses do not change its items.
    if (chargeDialog == null) {
      chargeDialog = DialogHelper.getListDialog(this, R.string.service_charge_title, doctorCharges,
        new MaterialDialog.ListCallback() {
          @Override public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            // which indexes doctorCharges, the same list the dialog shows; for example, the entry
            // "50" becomes 50.0f and is then shown through formatFloat.
            float charge = Float.valueOf(doctorCharges.get(which));
            tvCharge.setText(NumberUtil.formatFloat(charge));
            btnSave.setEnabled(true);
            dialog.dismiss();
          }
        });
    }
    chargeDialog.show();
  }
}
