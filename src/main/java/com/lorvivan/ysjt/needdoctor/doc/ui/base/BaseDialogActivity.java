/*
 * Adds one progress dialog to BaseActivity. DialogHelper builds it on the first showRunningDialog
 * and it is reused after that; dismissRunningDialog only acts when the dialog exists and is
 * showing.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.app.Dialog;

import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;

public abstract class BaseDialogActivity extends BaseActivity {
    protected Dialog mRunningDialog;

    public void showRunningDialog() {
        if (mRunningDialog == null) {
            mRunningDialog = DialogHelper.getProgressDialog(this);
        }
        mRunningDialog.show();
    }


    public void dismissRunningDialog() {
        if (mRunningDialog != null && mRunningDialog.isShowing()) {
            mRunningDialog.dismiss();
        }
    }
}
