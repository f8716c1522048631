/*
 * Shows the doctor's phone consultation orders in three tabs, all, waiting and ended, above a
 * summary of order statistics. initView sets up the title, builds one list fragment per tab,
 * attaches them to the pager and tab bar, and then requests the statistics. When they arrive, the
 * total orders, today's orders and the statement value are written into the three header text
 * views.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrderStatistics;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.TabFragmentAdapter;

/**
 * 电话咨询
 */
public class PhoneConsultActivity extends BaseDialogActivity {

  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.pager) ViewPager pager;
  @BindView(R.id.tv_person_num) TextView tvPersonNum;
  @BindView(R.id.tv_order_num) TextView tvOrderNum;
  @BindView(R.id.tv_statement) TextView tvStatement;
  TitleFragment fragmentTitle;
  TabFragmentAdapter mTabFragmentAdapter;

  /**
   * Tab titles come from a string array; their order must match mFragments.
   */
  private String[] mTitles;
  private BaseFragment[] mFragments;
  private PhoneOrderStatistics mPhoneOrderStatistics;

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_phone_consult;
  }

  @Override
  protected void initView() {
    fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
    fragmentTitle.setTitle(getString(R.string.phone_consult));
    fragmentTitle.setCanBack(true);
    fragmentTitle.setTheme(TitleFragment.THEME_BLUE);

    mTitles = getResources().getStringArray(R.array.phone_consult_tabs);
    // The order of the fragments matches the titles: all, waiting, ended.
    mFragments = new BaseFragment[] {
      PhoneConsultListFragment.newInstance(PhoneConsultListFragment.POSITION_ALL),
      PhoneConsultListFragment.newInstance(PhoneConsultListFragment.POSITION_WAIT),
      PhoneConsultListFragment.newInstance(PhoneConsultListFragment.POSITION_END)
    };
    mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
    // The limit equals the tab count of three, so every tab fragment stays loaded while the user
    // switches tabs.
    pager.setOffscreenPageLimit(mTabFragmentAdapter.getCount());
    pager.setAdapter(mTabFragmentAdapter);
    // setupWithViewPager builds the tabs from the adapter's titles, so the adapter must already be
    // set.
    tabs.setupWithViewPager(pager);

    getPhoneOrderStatistics();
  }

  private void getPhoneOrderStatistics() {
    showRunningDialog();
    startTask(BenchBiz.getPhoneOrderStatistics(), response -> {
      mPhoneOrderStatistics = response.data;
      initStatisticsView();
    }, () -> {
      this.dismissRunningDialog();
    });
  }

  private void initStatisticsView() {
    // If the response carries no data, the header keeps its layout text.
    if (mPhoneOrderStatistics != null) {
      tvPersonNum.setText(String.valueOf(mPhoneOrderStatistics.totalOrder));
      // Today's count is formatted into the add_num template; for example, 3 becomes that string
      // with 3 filled in.
      tvOrderNum.setText(getString(R.string.add_num, mPhoneOrderStatistics.todayOrder));
      tvStatement.setText(getString(R.string.statement_num, mPhoneOrderStatistics.getStatement()));
    }
  }
}
