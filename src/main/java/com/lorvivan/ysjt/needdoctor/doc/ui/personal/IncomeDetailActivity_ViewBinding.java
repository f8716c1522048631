/*
 * Connects IncomeDetailActivity to its views. The one-argument constructor uses the window's decor
 * view as the lookup root. The two-argument one fills the four TextView fields and routes taps on
 * iv_date to onViewClicked through a debouncing listener. unbind clears all of this and can run
 * only once.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  /**
   * Keeps the iv_date view so unbind can remove its click listener.
   */
  private View view2131296508;

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailActivity_ViewBinding(final IncomeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    view2131296508 = view;
    // The debouncing listener absorbs rapid repeat taps before forwarding one to the activity.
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
    IncomeDetailActivity target = this.target;
    // Target is nulled on the first call, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthIncome = null;
    target.tvDate = null;
    target.tvBalance = null;
    target.tvTotalIncome = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}
