/*
 * Connects RealNameActivity to its layout with ButterKnife. The constructor looks up each view by
 * id and casts it into the activity's matching field. The job title, the submit button and the
 * four photo areas get a debouncing click listener that forwards to onViewClicked. Those clickable
 * views are also kept here, so unbind can later detach their listeners and clear every field;
 * unbind works once per binding.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private RealNameActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296332;

  private View view2131296540;

  private View view2131296539;

  private View view2131296529;

  private View view2131296530;

  private View view2131296820;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that message.
    target.ivIdentityCardFront = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_front, "field 'ivIdentityCardFront'", ImageView.class);
    target.ivIdentityCardBehind = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_behind, "field 'ivIdentityCardBehind'", ImageView.class);
    target.ivCertificateFirst = Utils.findRequiredViewAsType(source, R.id.iv_certificate_first, "field 'ivCertificateFirst'", ImageView.class);
    target.ivCertificateSecond = Utils.findRequiredViewAsType(source, R.id.iv_certificate_second, "field 'ivCertificateSecond'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIdentity = Utils.findRequiredViewAsType(source, R.id.edt_identity, "field 'edtIdentity'", EditText.class);
    target.edtHospital = Utils.findRequiredViewAsType(source, R.id.edt_hospital, "field 'edtHospital'", EditText.class);
    target.edtDepartment = Utils.findRequiredViewAsType(source, R.id.edt_department, "field 'edtDepartment'", EditText.class);
    // The job title view is both a field and a click target, so it is found once, cast for the
    // field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle' and method 'onViewClicked'");
    target.tvJobTitle = Utils.castView(view, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    view2131296820 = view;
    // Each listener forwards the clicked view, and onViewClicked tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUploadIdentity = Utils.findRequiredViewAsType(source, R.id.tv_upload_identity, "field 'tvUploadIdentity'", TextView.class);
    target.tvUploadIdentityTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_identity_tip, "field 'tvUploadIdentityTip'", TextView.class);
    target.layoutUploadIdentity = Utils.findRequiredViewAsType(source, R.id.layout_upload_identity, "field 'layoutUploadIdentity'", LinearLayout.class);
    // vUploadIdentity is declared as a plain View, so no cast is needed.
    target.vUploadIdentity = Utils.findRequiredView(source, R.id.v_upload_identity, "field 'vUploadIdentity'");
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    // Views bound only for clicks are kept in a local and a field here, not in the activity.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_identity_card_front, "method 'onViewClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_identity_card_behind, "method 'onViewClicked'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_certificate_first, "method 'onViewClicked'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_certificate_second, "method 'onViewClicked'");
    view2131296530 = view;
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
    RealNameActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdentityCardFront = null;
    target.ivIdentityCardBehind = null;
    target.ivCertificateFirst = null;
    target.ivCertificateSecond = null;
    target.edtName = null;
    target.edtIdentity = null;
    target.edtHospital = null;
    target.edtDepartment = null;
    target.tvJobTitle = null;
    target.tvPhone = null;
    target.tvUploadIdentity = null;
    target.tvUploadIdentityTip = null;
    target.layoutUploadIdentity = null;
    target.vUploadIdentity = null;
    target.tvErrorTip = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity, after unbind.
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
