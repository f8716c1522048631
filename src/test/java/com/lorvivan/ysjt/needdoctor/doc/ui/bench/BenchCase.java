package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.app.Activity;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the workbench tests. */
abstract class BenchCase extends AppTestCase {
    /** Opens the workbench, waits for its statistics and taps the button; returns the screen it opens. */
    static <T extends Activity> T fromBench(int button) throws Exception {
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shown(main.findViewById(R.id.iv_sign_in)));
        click(main, button);
        return follow(nextStarted(main));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Waits until the screen's loading dialog, the last one shown, has closed. */
    static void loaded() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
