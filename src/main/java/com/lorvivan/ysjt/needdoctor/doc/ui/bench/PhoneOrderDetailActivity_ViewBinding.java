/*
 * Connects PhoneOrderDetailActivity's view fields and click handler to a view tree, and undoes
 * that link. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the activity. The four clickable views also get a listener that forwards to
 * onViewClicked and are kept here so unbind can detach them. unbind works once: it clears the
 * activity's fields and the listeners, and any later call throws.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class PhoneOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings are already cleared.
   */
  private PhoneOrderDetailActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View viewCallPhone;
  private View viewOnlineConsult;
  private View viewDelete;
  private View viewOnlineConsultText;

  @UiThread
  public PhoneOrderDetailActivity_ViewBinding(PhoneOrderDetailActivity target) {
    // Without a source view the lookup searches the window's decor view, so this must run after
    // the content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderDetailActivity_ViewBinding(final PhoneOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the string names the field and method in
    // that error. castView then fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_call_phone, "field 'btnCallPhone' and method 'onViewClicked'");
    target.btnCallPhone = Utils.castView(view, R.id.btn_call_phone, "field 'btnCallPhone'", Button.class);
    viewCallPhone = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked does not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online_consult, "field 'btnOnlineConsult' and method 'onViewClicked'");
    target.btnOnlineConsult = Utils.castView(view, R.id.btn_online_consult, "field 'btnOnlineConsult'", Button.class);
    viewOnlineConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_consult, "field 'tvOnlineConsult' and method 'onViewClicked'");
    // tv_online_consult is cast to TextView rather than Button, but it shares the same handler as
    // the buttons.
    target.tvOnlineConsult = Utils.castView(view, R.id.tv_online_consult, "field 'tvOnlineConsult'", TextView.class);
    viewOnlineConsultText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so one find-and-cast call is enough and no reference is kept
    // here.
    target.tvServeObject = Utils.findRequiredViewAsType(source, R.id.tv_serve_object, "field 'tvServeObject'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.layoutRefundTime = Utils.findRequiredViewAsType(source, R.id.layout_refund_time, "field 'layoutRefundTime'", LinearLayout.class);
    target.tvConsultStart = Utils.findRequiredViewAsType(source, R.id.tv_consult_start, "field 'tvConsultStart'", TextView.class);
    target.layoutConsultStart = Utils.findRequiredViewAsType(source, R.id.layout_consult_start, "field 'layoutConsultStart'", LinearLayout.class);
    target.tvConsultEnd = Utils.findRequiredViewAsType(source, R.id.tv_consult_end, "field 'tvConsultEnd'", TextView.class);
    target.layoutConsultEnd = Utils.findRequiredViewAsType(source, R.id.layout_consult_end, "field 'layoutConsultEnd'", LinearLayout.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.vAppointmentTime = Utils.findRequiredViewAsType(source, R.id.v_appointment_time, "field 'vAppointmentTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCallWay = Utils.findRequiredViewAsType(source, R.id.tv_call_way, "field 'tvCallWay'", TextView.class);
    target.tvAppointmentTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_length, "field 'tvAppointmentTimeLength'", TextView.class);
    target.tvConsultFee = Utils.findRequiredViewAsType(source, R.id.tv_consult_fee, "field 'tvConsultFee'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOrderDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.btnCallPhone = null;
    target.btnOnlineConsult = null;
    target.btnDelete = null;
    target.tvOnlineConsult = null;
    target.tvServeObject = null;
    target.tvRefundTime = null;
    target.layoutRefundTime = null;
    target.tvConsultStart = null;
    target.layoutConsultStart = null;
    target.tvConsultEnd = null;
    target.layoutConsultEnd = null;
    target.tvAppointmentTime = null;
    target.vAppointmentTime = null;
    target.tvOrderNo = null;
    target.tvCallWay = null;
    target.tvAppointmentTimeLength = null;
    target.tvConsultFee = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;

    // Each listener captured the activity, so the views would otherwise keep referencing it;
    // removing the listeners breaks that link.
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewOnlineConsult.setOnClickListener(null);
    viewOnlineConsult = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewOnlineConsultText.setOnClickListener(null);
    viewOnlineConsultText = null;
  }
}
