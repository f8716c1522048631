/*
 * Connects MyInfoActivity's annotated fields and its onViewClicked handler to views found under a
 * root view, and undoes that on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each required lookup throws when the id is missing or the view has the
 * wrong type, and the quoted description names the field in that error. Eight views get a
 * debouncing click listener that forwards to onViewClicked. The binding keeps its own reference to
 * each of them so that unbind can remove the listeners after nulling the activity's fields.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here makes a second unbind throw.
     */
    private MyInfoActivity target;

    /**
     * Kept only so unbind can detach the click listeners. Three of these (avatar, save, qrcode)
     * have no matching field in the activity.
     */
    private View viewTvJobTitle;
    private View viewVHospital;
    private View viewVDepartment;
    private View viewVJobTitle;
    private View viewLayoutStatus;
    private View viewLayoutAvatar;
    private View viewBtnSave;
    private View viewLayoutQrcode;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Binding against the decor view finds any view in the activity's layout, including the
        // one the title fragment is in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is absent or is not of the given class.
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.edtHospital = Utils.findRequiredViewAsType(source, R.id.edt_hospital, "field 'edtHospital'", EditText.class);
        target.edtDepartment = Utils.findRequiredViewAsType(source, R.id.edt_department, "field 'edtDepartment'", EditText.class);
        // A view that is both a field and a click target is found once, cast for the field, and
        // kept in the local so the listener can be attached.
        view = Utils.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle' and method 'onViewClicked'");
        target.tvJobTitle = Utils.castView(view, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
        viewTvJobTitle = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_hospital, "field 'vHospital' and method 'onViewClicked'");
        // vHospital is a plain View, so no cast is needed.
        target.vHospital = view;
        viewVHospital = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_department, "field 'vDepartment' and method 'onViewClicked'");
        target.vDepartment = view;
        viewVDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_job_title, "field 'vJobTitle' and method 'onViewClicked'");
        target.vJobTitle = view;
        viewVJobTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivStatusRight = Utils.findRequiredViewAsType(source, R.id.iv_status_arrows_right, "field 'ivStatusRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus' and method 'onViewClicked'");
        target.layoutStatus = Utils.castView(view, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
        viewLayoutStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound for the click only, because the activity has no field for this layout.
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onViewClicked'");
        viewLayoutAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qrcode, "method 'onViewClicked'");
        viewLayoutQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second call throw IllegalStateException before
        // anything is touched.
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.civAvatar = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvIdentity = null;
        target.tvAge = null;
        target.tvPhone = null;
        target.tvStatus = null;
        target.edtHospital = null;
        target.edtDepartment = null;
        target.tvJobTitle = null;
        target.vHospital = null;
        target.vDepartment = null;
        target.vJobTitle = null;
        target.ivStatusRight = null;
        target.layoutStatus = null;
        // The listeners are removed so these views stop holding listeners that reference the
        // activity.
        viewTvJobTitle.setOnClickListener(null);
        viewTvJobTitle = null;
        viewVHospital.setOnClickListener(null);
        viewVHospital = null;
        viewVDepartment.setOnClickListener(null);
        viewVDepartment = null;
        viewVJobTitle.setOnClickListener(null);
        viewVJobTitle = null;
        viewLayoutStatus.setOnClickListener(null);
        viewLayoutStatus = null;
        viewLayoutAvatar.setOnClickListener(null);
        viewLayoutAvatar = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewLayoutQrcode.setOnClickListener(null);
        viewLayoutQrcode = null;
    }
}
