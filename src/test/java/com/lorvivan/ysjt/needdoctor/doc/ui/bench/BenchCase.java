package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the workbench tests. */
abstract class BenchCase extends AppTestCase {
    /** Opens the workbench, waits for its statistics and taps the button; returns the screen it opens. */
    static <T extends Activity> T fromBench(int button) throws Exception {
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shown(main.findViewById(R.id.iv_sign_in)));
        tap(main.getWindow().getDecorView(), button);
        return follow(nextStarted(main));
    }

    /**
     * Clicks and lets the main looper run: ButterKnife takes one click per looper turn, with a
     * static flag that a click left pending at the end of a test would keep off for later tests.
     */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out tall enough to bind every row, as scrolling to its end would. */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen's loading dialog, the last one shown, has closed. */
    static void loaded() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the item with the given text in the list dialog on top. */
    static void pick(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        int index = 0;
        while (!item.equals(String.valueOf(dialog.getItems().get(index)))) {
            index++;
        }
        row(dialog.getRecyclerView(), index).performClick();
    }

    /** Confirms the question dialog on top. */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
