/*
 * Connects PersonalCenterFragment to its layout: the constructor fills the six @BindView fields
 * from source and puts a debouncing click listener on each of the nine clickable views, all
 * forwarding to onViewClicked. unbind undoes this once, clearing the fragment's view fields,
 * removing every listener and dropping the held views; a second call throws IllegalStateException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the bindings as cleared.
   */
  private PersonalCenterFragment target;

  /**
   * Each view field keeps a clicked view only so unbind can detach its listener; the field names
   * stand as they are and are paired with ids in the constructor.
   */
  private View view2131296551;

  private View view2131296825;

  private View view2131296805;

  private View view2131296816;

  private View view2131296807;

  private View view2131296818;

  private View view2131296846;

  private View view2131296544;

  private View view2131296515;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // One local is reused for each clicked view before it is stored in its own field.
    View view;
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvRemainIncome = Utils.findRequiredViewAsType(source, R.id.tv_remain_income, "field 'tvRemainIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onViewClicked'");
    view2131296551 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked tells the nine views apart by getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_detail, "method 'onViewClicked'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_center, "method 'onViewClicked'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draw_center, "method 'onViewClicked'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draw_record, "method 'onViewClicked'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onViewClicked'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "method 'onViewClicked'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_message, "method 'onViewClicked'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; its tap reaches the qrcode branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    view2131296515 = view;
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
    PersonalCenterFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that still runs sees null views.
    target.civAvatar = null;
    target.tvName = null;
    target.tvTodayIncome = null;
    target.tvRemainIncome = null;
    target.tvTotalIncome = null;
    target.tvScore = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // into the fragment.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
