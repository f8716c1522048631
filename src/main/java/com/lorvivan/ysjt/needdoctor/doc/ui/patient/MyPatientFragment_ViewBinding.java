/*
 * Hooks MyPatientFragment's create-group text to onViewClicked through a click listener that drops
 * rapid repeat taps. No fields are bound. unbind removes the listener and can run only once; a
 * second call throws IllegalStateException.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ysjt.needdoctor.doc.R;

public class MyPatientFragment_ViewBinding implements Unbinder {
    private MyPatientFragment target;

    /**
     * Kept so that unbind can remove the listener.
     */
    private View view2131296799;

    @UiThread
    public MyPatientFragment_ViewBinding(final MyPatientFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_create_group, "method 'onViewClicked'");
        view2131296799 = view;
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
        MyPatientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeat unbind fail.
        this.target = null;


        view2131296799.setOnClickListener(null);
        view2131296799 = null;
    }
}
