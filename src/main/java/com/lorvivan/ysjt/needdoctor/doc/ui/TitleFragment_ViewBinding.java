/*
 * Binds TitleFragment's views from its inflated layout and clears them again. The constructor
 * looks up each required view by id and assigns it to the target's fields, and puts a debounced
 * click handler on the back arrow that calls clickBack. unbind nulls those fields and the
 * listener, and it can succeed only once per binding.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class TitleFragment_ViewBinding implements Unbinder {
  private TitleFragment target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after ivBack is set
   * to null.
   */
  private View ivBackView;

  @UiThread
  public TitleFragment_ViewBinding(final TitleFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat taps before clickBack is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack(clickedView);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.layoutTitle = null;
    target.tvRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
