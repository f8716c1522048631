package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Helpers for the personal-centre screens. */
public abstract class PersonalTestCase extends AppTestCase {
    /** MainActivity on the personal tab; returns the tab's view once the doctor's name shows. */
    static View openPersonalCenter(MainActivity main, String name) {
        main.findViewById(R.id.navigation_personal).performClick();
        View[] center = new View[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalCenterFragment) {
                    center[0] = f.getView();
                }
            }
            return center[0] != null && name.equals(text(center[0], R.id.tv_name));
        });
        return center[0];
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks a row of the latest list dialog as a tap would. */
    static void pick(int row) {
        MaterialDialog d = dialog();
        waitUntil(() -> d.getRecyclerView().findViewHolderForAdapterPosition(row) != null);
        d.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
        settle(50);
    }

    /** The model of the Glide request on the view. */
    static Object glideModel(View view) {
        Object request = view.getTag();
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException | NullPointerException e) {
            return null;
        }
    }
}
