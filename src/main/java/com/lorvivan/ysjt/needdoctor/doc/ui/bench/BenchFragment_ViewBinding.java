/*
 * Binds BenchFragment's views with ButterKnife. The constructor looks up each required view in the
 * inflated layout, stores it in the fragment's fields and routes clicks on seven views to
 * BenchFragment.onViewClicked. Each clickable view is also kept in a field of this class, so
 * unbind can detach its listener later. unbind clears the fragment's fields and every listener and
 * may be called only once per binding.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BenchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private BenchFragment target;

  /**
   * This and the six View fields that follow each hold one clickable view whose listener unbind
   * removes.
   */
  private View view2131296517;

  private View view2131296337;

  private View view2131296352;

  private View view2131296353;

  private View view2131296370;

  private View view2131296355;

  private View view2131296354;

  @UiThread
  public BenchFragment_ViewBinding(final BenchFragment target, View source) {
    this.target = target;

    View view;
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The sign-in icon is both a bound field and a click target, so it is found once, cast to
    // ImageView, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    view2131296517 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap does not start two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvPatientTotal = Utils.findRequiredViewAsType(source, R.id.tv_patient_total, "field 'tvPatientTotal'", TextView.class);
    target.tvPatientToday = Utils.findRequiredViewAsType(source, R.id.tv_patient_today, "field 'tvPatientToday'", TextView.class);
    target.tvVisitService = Utils.findRequiredViewAsType(source, R.id.tv_visit_service, "field 'tvVisitService'", TextView.class);
    target.tvOnlineConsult = Utils.findRequiredViewAsType(source, R.id.tv_online_consult, "field 'tvOnlineConsult'", TextView.class);
    target.ivDotConsult = Utils.findRequiredViewAsType(source, R.id.iv_dot_consult, "field 'ivDotConsult'", ImageView.class);
    target.ivPhoneConsult = Utils.findRequiredViewAsType(source, R.id.iv_phone_consult, "field 'ivPhoneConsult'", ImageView.class);
    // The remaining six buttons are click targets only, with no field in the fragment; each
    // forwards to onViewClicked, which switches on the view's id.
    view = Utils.findRequiredView(source, R.id.btn_fee_setting, "method 'onViewClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online_consult, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out_consultation_time, "method 'onViewClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visit_service, "method 'onViewClicked'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_setting, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_consult, "method 'onViewClicked'");
    view2131296354 = view;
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
    // Copying target to a local and nulling the field first makes a second call fail with
    // IllegalStateException.
    BenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, BenchFragment's IM listener sees ivDotConsult as null and skips its
    // update.
    target.civAvatar = null;
    target.tvName = null;
    target.ivSignIn = null;
    target.tvTotalIncome = null;
    target.tvTodayIncome = null;
    target.tvPatientTotal = null;
    target.tvPatientToday = null;
    target.tvVisitService = null;
    target.tvOnlineConsult = null;
    target.ivDotConsult = null;
    target.ivPhoneConsult = null;

    // Removing each listener drops the views' references to the fragment held through the
    // anonymous classes.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
