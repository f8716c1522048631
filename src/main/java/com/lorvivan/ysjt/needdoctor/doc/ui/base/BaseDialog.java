/*
 * Empty dialog fragment base that only adds RxLifecycle binding.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;

public class BaseDialog extends RxAppCompatDialogFragment {
}
