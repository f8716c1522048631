/*
 * Puts debouncing click listeners on the change-password row and logout button of
 * SettingCenterActivity, both calling onViewClicked, and removes them in unbind, which throws if
 * called twice.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class SettingCenterActivity_ViewBinding implements Unbinder {
  private SettingCenterActivity target;

  private View view2131296531;

  private View view2131296349;

  @UiThread
  public SettingCenterActivity_ViewBinding(SettingCenterActivity target) {
    // The one-argument form searches the activity window's decor view, so the whole content view
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCenterActivity_ViewBinding(final SettingCenterActivity target, View source) {
    this.target = target;

    View view;
    // Both views are required; a missing id makes the constructor fail.
    view = Utils.findRequiredView(source, R.id.layout_change_password, "method 'onViewClicked'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131296349 = view;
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
    SettingCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached and the stored views dropped; no fields on the activity are bound, so
    // none are cleared.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
