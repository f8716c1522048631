/*
 * Fills SmsCodeActivity's phone field, code field and send button from the layout, and routes
 * clicks on the send and next buttons through debouncing listeners to onViewClicked. The send
 * button is both a field and a click source, so one lookup is cast to Button and is also kept for
 * unbind. unbind clears the fields and both listeners, and may run only once.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

/**
 * Binds the views and clicks of SmsCodeActivity. RegisterActivity and ForgetPasswordActivity have
 * no binding of their own: ButterKnife.bind falls back to this one, their superclass's.
 */
public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  private View sendSmsCodeView;

  private View nextView;

  @UiThread
  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", EditText.class);
    // The description names both uses, so the error for a missing id mentions the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_send_sms_code, "field 'btnSendSmsCode' and method 'onViewClicked'");
    // castView throws if the view with this id is not a Button.
    target.btnSendSmsCode = Utils.castView(view, R.id.btn_send_sms_code, "field 'btnSendSmsCode'", Button.class);
    sendSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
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
    SmsCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtSmsCode = null;
    target.btnSendSmsCode = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes, which capture target.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
