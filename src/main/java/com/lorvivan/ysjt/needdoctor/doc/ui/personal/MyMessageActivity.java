/*
 * Hosts the message list: initView sets the title with a back button and picks up the list
 * fragment declared in the layout.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;

public class MyMessageActivity extends BaseDialogActivity {
    TitleFragment fragmentTitle;
    MyMessageListFragment listFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.my_message));
        fragmentTitle.setCanBack(true);
        listFragment = (MyMessageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
    }
}
