/*
 * Wires RegisterNewActivity's three EditText fields and its register button to the views of a
 * layout, and undoes that wiring in unbind. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks through a debouncing listener to
 * onViewClicked. unbind may run only after construction, and only once, because it clears the
 * fields and the listener.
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
 * Binds the password, confirmation and referral-code fields and the register click.
 */
public class RegisterNewActivity_ViewBinding implements Unbinder {
  private RegisterNewActivity target;

  private View registerView;

  @UiThread
  public RegisterNewActivity_ViewBinding(RegisterNewActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNewActivity_ViewBinding(final RegisterNewActivity target, View source) {
    this.target = target;

    View view;
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    target.edtReferralCode = Utils.findRequiredViewAsType(source, R.id.edt_referral_code, "field 'edtReferralCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    // Kept so unbind can detach the listener from this exact view.
    registerView = view;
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
    RegisterNewActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.edtReferralCode = null;

    registerView.setOnClickListener(null);
    registerView = null;
  }
}
