/*
 * Connects MedicalHistoryActivity's views. The constructor looks up five required views into the
 * activity's fields and gives the date icon a debouncing click listener that forwards to
 * onViewClicked. The one-argument constructor uses the window's decor view as the lookup root.
 * unbind clears those fields and the listener and can run only once.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MedicalHistoryActivity_ViewBinding implements Unbinder {
    private MedicalHistoryActivity target;

    /**
     * Holds the date icon so that unbind can remove its listener.
     */
    private View view2131296508;

    @UiThread
    public MedicalHistoryActivity_ViewBinding(MedicalHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalHistoryActivity_ViewBinding(final MedicalHistoryActivity target, View source) {
        this.target = target;

        View view;
        // These lookups are required: a missing id fails, with a message that names the field or
        // method.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
        view2131296508 = view;
        // Rapid repeat taps are dropped before they reach onViewClicked.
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
        MedicalHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws IllegalStateException.
        this.target = null;

        target.tvDate = null;
        target.civAvatar = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;

        // Removing the listener keeps the icon from holding on to the activity after unbinding.
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
    }
}
