/*
 * Wires DrawCenterActivity's views and click handlers by id. The constructor finds each required
 * view under the source, defaulting to the window's decor view, and assigns it to the matching
 * activity field. The Alipay row and the draw button both call onViewClicked through debounced
 * listeners, and the checkboxes are bound with no handlers. unbind nulls those fields, removes
 * both listeners and clears target, so a second call throws. The activity itself sets edtAccount,
 * edtName and fragmentTitle.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class DrawCenterActivity_ViewBinding implements Unbinder {
  private DrawCenterActivity target;

  /**
   * Held only so that unbind can detach this row's listener.
   */
  private View layoutBindAlipayView;

  /**
   * The draw button has no field in the activity, so this reference is the only handle unbind has
   * on it.
   */
  private View btnDrawView;

  @UiThread
  public DrawCenterActivity_ViewBinding(DrawCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawCenterActivity_ViewBinding(final DrawCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    target.tvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay, "field 'tvBindAlipay'", TextView.class);
    target.tvBindAlipayHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_hint, "field 'tvBindAlipayHint'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_bind_alipay, "field 'layoutBindAlipay' and method 'onViewClicked'");
    target.layoutBindAlipay = Utils.castView(view, R.id.layout_bind_alipay, "field 'layoutBindAlipay'", LinearLayout.class);
    layoutBindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.tvDrawHint = Utils.findRequiredViewAsType(source, R.id.tv_draw_hint, "field 'tvDrawHint'", TextView.class);
    // Only a listener is bound for this view; it is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_draw, "method 'onViewClicked'");
    btnDrawView = view;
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
    DrawCenterActivity target = this.target;
    // A second unbind fails here, before it reaches the listener views that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.tvBindAlipay = null;
    target.tvBindAlipayHint = null;
    target.layoutBindAlipay = null;
    target.edtMoney = null;
    target.tvDrawHint = null;

    layoutBindAlipayView.setOnClickListener(null);
    layoutBindAlipayView = null;
    btnDrawView.setOnClickListener(null);
    btnDrawView = null;
  }
}
