/*
 * Connects a CallSettingActivity's views to its fields and its single click handler. The
 * constructor looks up each required view by id under the source view and stores typed references
 * in the activity's fields. The six bucket text views, the fee layout and the save button also get
 * debouncing click listeners that all forward to target.onViewClicked. The two switches and the
 * fee text view are only assigned. unbind must be called once afterwards: it nulls the activity's
 * fields, detaches every listener and drops the stored views, and a second call throws
 * IllegalStateException.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null means the bindings were already
   * cleared.
   */
  private CallSettingActivity target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener. The
   * layoutFeeView and btnSaveView fields are the only handle on those two views, because the
   * activity has no field for them.
   */
  private View tvBucket1View;
  private View tvBucket2View;
  private View tvBucket3View;
  private View tvBucket4View;
  private View tvBucket5View;
  private View tvBucket6View;
  private View layoutFeeView;
  private View btnSaveView;

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_bucket1, "field 'tvBucket1' and method 'onViewClicked'");
    target.tvBucket1 = Utils.castView(view, R.id.tv_bucket1, "field 'tvBucket1'", TextView.class);
    tvBucket1View = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the buttons
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bucket2, "field 'tvBucket2' and method 'onViewClicked'");
    target.tvBucket2 = Utils.castView(view, R.id.tv_bucket2, "field 'tvBucket2'", TextView.class);
    tvBucket2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bucket3, "field 'tvBucket3' and method 'onViewClicked'");
    target.tvBucket3 = Utils.castView(view, R.id.tv_bucket3, "field 'tvBucket3'", TextView.class);
    tvBucket3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bucket4, "field 'tvBucket4' and method 'onViewClicked'");
    target.tvBucket4 = Utils.castView(view, R.id.tv_bucket4, "field 'tvBucket4'", TextView.class);
    tvBucket4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bucket5, "field 'tvBucket5' and method 'onViewClicked'");
    target.tvBucket5 = Utils.castView(view, R.id.tv_bucket5, "field 'tvBucket5'", TextView.class);
    tvBucket5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bucket6, "field 'tvBucket6' and method 'onViewClicked'");
    target.tvBucket6 = Utils.castView(view, R.id.tv_bucket6, "field 'tvBucket6'", TextView.class);
    tvBucket6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches and the fee text are bound without listeners; any reaction to them is left to
    // the activity.
    target.swCall = Utils.findRequiredViewAsType(source, R.id.sw_call, "field 'swCall'", Switch.class);
    target.swCallback = Utils.findRequiredViewAsType(source, R.id.sw_callback, "field 'swCallback'", Switch.class);
    target.tvPhoneConsultFee = Utils.findRequiredViewAsType(source, R.id.tv_phone_consult_fee, "field 'tvPhoneConsultFee'", TextView.class);
    // This view is looked up only to attach the click listener; its description string mentions no
    // field.
    view = Utils.findRequiredView(source, R.id.layout_fee, "method 'onViewClicked'");
    layoutFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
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
    CallSettingActivity target = this.target;
    // Guards against unbinding twice, since the view fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBucket1 = null;
    target.tvBucket2 = null;
    target.tvBucket3 = null;
    target.tvBucket4 = null;
    target.tvBucket5 = null;
    target.tvBucket6 = null;
    target.swCall = null;
    target.swCallback = null;
    target.tvPhoneConsultFee = null;

    // Removing the listener frees the anonymous listener that captures target, so the view no
    // longer holds the activity.
    tvBucket1View.setOnClickListener(null);
    tvBucket1View = null;
    tvBucket2View.setOnClickListener(null);
    tvBucket2View = null;
    tvBucket3View.setOnClickListener(null);
    tvBucket3View = null;
    tvBucket4View.setOnClickListener(null);
    tvBucket4View = null;
    tvBucket5View.setOnClickListener(null);
    tvBucket5View = null;
    tvBucket6View.setOnClickListener(null);
    tvBucket6View = null;
    layoutFeeView.setOnClickListener(null);
    layoutFeeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
