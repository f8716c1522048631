/*
 * Adds one progress dialog to BaseFragment. It is built from getContext() on the first
 * showRunningDialog and reused after that; dismissRunningDialog only acts when the dialog exists
 * and is showing.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.app.Dialog;

import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;

public abstract class BaseDialogFragment extends BaseFragment {
    protected Dialog mRunningDialog;

    public void showRunningDialog() {
        if (mRunningDialog == null) {
            mRunningDialog = DialogHelper.getProgressDialog(getContext());
        }
        mRunningDialog.show();
    }


    public void dismissRunningDialog() {
        if (mRunningDialog != null && mRunningDialog.isShowing()) {
            mRunningDialog.dismiss();
        }
    }
}
