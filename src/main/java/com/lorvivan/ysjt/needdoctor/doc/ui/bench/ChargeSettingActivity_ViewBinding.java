/*
 * Connects ChargeSettingActivity's fee text and save button to its fields and to its onViewClicked
 * handler. Both views are required lookups and get debouncing listeners that pass the clicked view
 * on. unbind clears the fields and listeners and may be called only once.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class ChargeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is set to null by unbind, which marks the bindings as cleared.
   */
  private ChargeSettingActivity target;

  private View tvChargeView;
  private View btnSaveView;

  @UiThread
  public ChargeSettingActivity_ViewBinding(ChargeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeSettingActivity_ViewBinding(final ChargeSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_charge is missing or is not a TextView, and names tvCharge in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_save is cast to Button because the activity enables it after a fee is chosen.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSettingActivity target = this.target;
    // A second unbind throws here instead of failing on the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCharge = null;
    target.btnSave = null;

    // Detaching the listeners drops the references they hold to the activity.
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
