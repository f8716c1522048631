package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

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
