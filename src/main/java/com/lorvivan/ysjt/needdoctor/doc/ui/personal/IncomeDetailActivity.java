/*
 * Shows income details: a month label, the account balance and total earnings, and an
 * IncomeDetailListFragment with that month's records. The label starts from the fragment's start
 * date. Picking a year and month rebuilds the first and last day and posts an
 * IncomeDetailDateEvent, which the fragment handles by reloading. After each successful load the
 * fragment posts an IncomeDetailBizEvent, whose total this activity writes into the monthly income
 * line. Balance and total earnings come from a separate request made once in initView.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.WheelPickerHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountEarning;
import com.lorvivan.ysjt.needdoctor.doc.type.event.IncomeDetailBizEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.IncomeDetailDateEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收入明细
 */

public class IncomeDetailActivity extends BaseDialogActivity {
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;

    TitleFragment fragmentTitle;
    IncomeDetailListFragment listFragment;
    private String mStartDate;
    private String mEndDate;
    private AccountEarning mAccountEarning;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initView() {
        setNeedOnBus(true);
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.income_detail));
        fragmentTitle.setCanBack(true);
        fragmentTitle.setTheme(TitleFragment.THEME_BLUE);

        listFragment = (IncomeDetailListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        // Reads the fragment's start date, so the fragment must already have set its dates; a null
        // value would throw in split.
        setDateView(listFragment.getStartDate());

        getAccountEarning();
    }

    @OnClick(R.id.iv_date)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        WheelPickerHelper.showYearMonthPicker(this, new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Picker values arrive as strings; the month is parsed to get its day count, which
                // becomes the end day.
                int monthOfDay = DateTimeUtils.getMonthOfDay(Integer.valueOf(year), Integer.valueOf(month));
                mStartDate = DateTimeUtils.formatYearMonthDay(year, month, "01");
                mEndDate = DateTimeUtils.formatYearMonthDay(year, month, String.valueOf(monthOfDay));
                setDateView(Integer.valueOf(year), Integer.valueOf(month));
                // The activity's own date fields only feed this event; the list fragment keeps its
                // own copies and reloads from them.
                EventBus.getDefault().post(new IncomeDetailDateEvent(mStartDate, mEndDate));
            }
        });
    }

    /**
     * With more than two '-' separated parts, the first two are parsed, so a month part "03" is
     * shown as 3; with two or fewer parts the label is left as it was.
     */
    private void setDateView(String date) {
        String[] arrDate = date.split("-");
        if (arrDate.length > 2) {
            int y = Integer.valueOf(arrDate[0]);
            int m = Integer.valueOf(arrDate[1]);
            setDateView(y, m);
        }
    }

    private void setDateView(int y, int m) {
        tvDate.setText(y + "-" + m);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomeDetailBizEvent(IncomeDetailBizEvent event) {
        tvMonthIncome.setText(getString(R.string.month_income_money, event.totalEarning));
    }

    private void initBalanceView() {
        // Does nothing until the earnings response has arrived with non-null data.
        if (mAccountEarning != null) {
            tvBalance.setText(NumberUtil.formatFloat(mAccountEarning.balance));
            tvTotalIncome.setText(NumberUtil.formatFloat(mAccountEarning.totalEarning));
        }
    }

    private void getAccountEarning() {
        // The running dialog is shown before the request and dismissed by the second callback
        // passed to startTask.
        showRunningDialog();
        startTask(PersonalBiz.getAccountEarning(), response -> {
            mAccountEarning = response.data;
            initBalanceView();
        }, () -> {
            dismissRunningDialog();
        });
    }
}
