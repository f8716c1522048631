/*
 * Builds MaterialDialog instances for progress, lists, photo source choice, confirm/cancel
 * prompts, text input and two custom layouts. The get methods only build and return a dialog. The
 * show methods build one when the passed dialog is null, or reuse the passed one, and then show
 * it. Photo selection routes list positions to camera capture or picture selection on the given
 * utility after runtime permission checks.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.util.NoCropPhotoUtil;
import com.lorvivan.ysjt.needdoctor.doc.util.PhotoUtil;

import java.util.List;

public class DialogHelper {
    /**
     * Indeterminate progress with the loading text; false picks the circular rather than the
     * horizontal style. Back can cancel it, but a touch outside cannot, and the caller must call
     * show.
     */
    public static Dialog getProgressDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content(context.getString(R.string.loading))
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(true)
                .widgetColorRes(R.color.colorPrimary)
                .canceledOnTouchOutside(false)
                .build();
    }

    /**
     * List built from a string-array resource; listCallback receives the tapped position and its
     * text.
     */
    public static Dialog getListDialog(Context context, @StringRes int title,
                                       @ArrayRes int items, MaterialDialog.ListCallback listCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .cancelable(true)
                .itemsCallback(listCallback)
                .build();
    }

    /**
     * Same as the array version but takes items built at run time; the List is raw, so element
     * type is not checked.
     */
    public static Dialog getListDialog(Context context, @StringRes int title,
                                       List items, MaterialDialog.ListCallback listCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .cancelable(true)
                .itemsCallback(listCallback)
                .build();
    }

    /**
     * Reassigning dialog changes only the local copy. The built dialog is not returned, so a
     * caller passing null gets a new dialog on every call. A non-null dialog is shown as is,
     * whatever its items.
     */
    public static void showPhotoDialog(final Activity context, Dialog dialog,
                                       PhotoUtil photoUtil) {
        dialog = dialog == null ? getListDialog(context, R.string.photo_select,
                R.array.photo_list, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog,
                                            View view, int i, CharSequence charSequence) {
                        // Positions must follow the order of R.array.photo_list: 0 takes a photo,
                        // 1 picks an existing picture and 2 closes the dialog. Any other position
                        // does nothing.
                        switch (i) {
                            case 0:
                                // From API 23, capture needs both camera and write permission; if
                                // either check fails, the tap is dropped with no further action
                                // here.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    boolean hasCamera = PermissionHelper.hasCameraPermission(context);
                                    boolean hasWrite = PermissionHelper.hasWritePermission(context);
                                    if (!hasCamera || !hasWrite) return;
                                }
                                photoUtil.takePicture(context);
                                break;
                            case 1:
                                // Picking a picture needs only write permission, checked from API
                                // 23.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                        && !PermissionHelper.hasWritePermission(context)) {
                                    return;
                                }
                                photoUtil.selectPicture(context);
                                break;
                            case 2:
                                materialDialog.dismiss();
                                break;
                        }
                    }
                }) : dialog;
        dialog.show();
    }

    /**
     * Same flow as the PhotoUtil overload but drives a NoCropPhotoUtil; changes to one should be
     * mirrored in the other so both dialogs behave alike.
     */
    public static void showPhotoDialog(final Activity context, Dialog dialog,
                                       NoCropPhotoUtil photoUtils) {
        dialog = dialog == null ? getListDialog(context, R.string.photo_select,
                R.array.photo_list, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog,
                                            View view, int i, CharSequence charSequence) {
                        switch (i) {
                            case 0:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    boolean hasCamera = PermissionHelper.hasCameraPermission(context);
                                    boolean hasWrite = PermissionHelper.hasWritePermission(context);
                                    if (!hasCamera || !hasWrite) return;
                                }
                                photoUtils.takePicture(context);
                                break;
                            case 1:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionHelper.hasWritePermission(context)) {
                                    return;
                                }
                                photoUtils.selectPicture(context);
                                break;
                            case 2:
                                materialDialog.dismiss();
                                break;
                        }
                    }
                }) : dialog;
        dialog.show();
    }

    public static Dialog getActionButtonDialog(Context context, String title, MaterialDialog.SingleButtonCallback positiveCallback,
                                               MaterialDialog.SingleButtonCallback negativeCallback) {
        return getActionButtonDialog(context, title, null, positiveCallback, negativeCallback);
    }

    /**
     * Builds a dialog with confirm and cancel buttons wired to the two callbacks; content may be
     * null, as the shorter overload passes.
     */
    public static Dialog getActionButtonDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback positiveCallback,
                                               MaterialDialog.SingleButtonCallback negativeCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .cancelable(true)
                .positiveText(R.string.confirm)
                .onPositive(positiveCallback)
                .negativeText(R.string.cancel)
                .onNegative(negativeCallback)
                .build();
    }

    public static Dialog showActionButtonDialog(Context context, String title,
                                                MaterialDialog.SingleButtonCallback positiveCallback,
                                                MaterialDialog.SingleButtonCallback negativeCallback) {
        return showActionButtonDialog(context, title, null, positiveCallback, negativeCallback);
    }

    /**
     * Builds a fresh dialog on every call and returns it after showing it, so the caller can keep
     * it to dismiss later.
     */
    public static Dialog showActionButtonDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback positiveCallback,
                                                MaterialDialog.SingleButtonCallback negativeCallback) {
        Dialog dialog = getActionButtonDialog(context, title, content, positiveCallback, negativeCallback);
        dialog.show();
        return dialog;
    }

    /**
     * When dialog is non-null, it is shown unchanged and title, content and callbacks are ignored.
     * Keep the returned dialog to reuse it on the next call.
     */
    public static Dialog showActionButtonDialog(Dialog dialog, Context context, String title,
                                                String content, MaterialDialog.SingleButtonCallback positiveCallback,
                                                MaterialDialog.SingleButtonCallback negativeCallback) {
        dialog = dialog == null ?
                getActionButtonDialog(context, title, content, positiveCallback, negativeCallback) : dialog;
        dialog.show();
        return dialog;
    }

    public static Dialog getInputDialog(Context context, @StringRes int title,
                                        @StringRes int content, MaterialDialog.InputCallback inputCallback,
                                        MaterialDialog.SingleButtonCallback positiveCallback,
                                        MaterialDialog.SingleButtonCallback negativeCallback) {
        // The title resource is resolved to text first. The input uses content as the hint, 0 for
        // no prefilled text and true to allow empty input, and inputCallback receives the entered
        // text.
        return new MaterialDialog.Builder(context)
                .title(context.getString(title))
                .input(content, 0, true, inputCallback)
                .cancelable(true)
                .widgetColorRes(R.color.colorPrimary)
                .positiveText(R.string.confirm)
                .onPositive(positiveCallback)
                .negativeText(R.string.cancel)
                .onNegative(negativeCallback)
                .build();
    }

    public static void showInputDialog(Dialog dialog, Context context, @StringRes int title,
                                       @StringRes int content, MaterialDialog.InputCallback inputCallback,
                                       MaterialDialog.SingleButtonCallback positiveCallback,
                                       MaterialDialog.SingleButtonCallback negativeCallback) {
        // As in showPhotoDialog, the built dialog is not returned, so passing null builds a new
        // input dialog each time; a non-null dialog ignores the other arguments.
        dialog = dialog == null ? getInputDialog(context, title, content, inputCallback,
                positiveCallback, negativeCallback) : dialog;
        dialog.show();
    }

    /**
     * Custom-layout dialog, not wrapped in a scroll view. A MaterialDialog is returned so callers
     * can reach the inflated views through getCustomView and fill them before showing.
     */
    public static MaterialDialog getQrcodeDialog(Context context) {
        return new MaterialDialog.Builder(context).customView(R.layout.dialog_doctor_qrcode, false).build();
    }

    /**
     * Same shape as getQrcodeDialog, with its own layout.
     */
    public static MaterialDialog getBindAlipayDialog(Context context) {
        return new MaterialDialog.Builder(context).customView(R.layout.dialog_bind_alipay, false).build();
    }
}
