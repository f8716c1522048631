/*
 * Hosts the online consultation list: it titles the screen, enables back navigation and looks up
 * the list fragment declared in the layout.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

  TitleFragment fragmentTitle;
  ConversationListFragment listFragment;

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_conversation;
  }

  @Override
  protected void initView() {
    fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
    fragmentTitle.setTitle(getString(R.string.online_consult));
    fragmentTitle.setCanBack(true);
    // The list fragment is taken from the layout rather than created here; this field only
    // references it.
    listFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
  }
}
