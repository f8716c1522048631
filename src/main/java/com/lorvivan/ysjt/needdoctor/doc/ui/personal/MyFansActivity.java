/*
 * Sets up the fans screen from activity_my_fans, giving its title fragment the my_fans text and
 * back navigation.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;

/**
 * 我的fans
 */

public class MyFansActivity extends BaseDialogActivity {
    TitleFragment fragmentTitle;
    MyFansListFragment listFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initView() {
        // The title fragment is found by id, so the layout must contain R.id.fragment_title.
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.my_fans));
        fragmentTitle.setCanBack(true);
    }
}
