/*
 * Binds DrawRecordActivity's date text and routes clicks on the date icon to onViewClicked through
 * a debounced listener. Views are looked up under the window's decor view unless another source is
 * given. unbind clears the text field and the icon's listener, and throws if it is called again
 * after target has been cleared.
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

public class DrawRecordActivity_ViewBinding implements Unbinder {
  private DrawRecordActivity target;

  /**
   * The icon has no field in the activity, so this reference exists only so that unbind can remove
   * its listener.
   */
  private View ivDateView;

  @UiThread
  public DrawRecordActivity_ViewBinding(DrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawRecordActivity_ViewBinding(final DrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    ivDateView = view;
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
    DrawRecordActivity target = this.target;
    // A second unbind fails here, before it reaches the icon view that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;

    ivDateView.setOnClickListener(null);
    ivDateView = null;
  }
}
