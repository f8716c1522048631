/*
 * Connects ResetPasswordActivity's new-password field, confirmation field and reset button to the
 * inflated layout, and clears them again in unbind. Each required lookup throws if its id is
 * missing or has the wrong type, so the layout must contain all three ids. Clicks go through a
 * debouncing listener to onViewClicked.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

/**
 * Binds the new-password and confirmation fields and the reset click.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View resetPasswordView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'onViewClicked'");
    resetPasswordView = view;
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
    ResetPasswordActivity target = this.target;
    // unbind may run once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNewPassword = null;
    target.edtConfirmPassword = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
