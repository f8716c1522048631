package com.lorvivan.ysjt.needdoctor.doc.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * BottomNavigationView 工具
 */

public class BNVUtil {

    /**
     * Turns off shift mode: every item always shows its label and items do not slide when one is
     * selected.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
