/*
 * Assigns PhoneConsultActivity's tab bar, pager and three statistics text views from its layout.
 * No click listeners are attached, so unbind only nulls the fields and blocks a second call.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class PhoneConsultActivity_ViewBinding implements Unbinder {
  private PhoneConsultActivity target;

  @UiThread
  public PhoneConsultActivity_ViewBinding(PhoneConsultActivity target) {
    // Without an explicit root, lookups run under the window's decor view, which must already
    // contain the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneConsultActivity_ViewBinding(PhoneConsultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the error message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneConsultActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still exist.
    target.tabs = null;
    target.pager = null;
    target.tvPersonNum = null;
    target.tvOrderNum = null;
    target.tvStatement = null;
  }
}
