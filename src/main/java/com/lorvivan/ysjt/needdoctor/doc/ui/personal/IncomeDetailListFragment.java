/*
 * Loads paged balance records for a date range that starts as the current calendar month. Each
 * Response wraps an AccountBalanceRecord. Its recordList supplies the rows, and its totalEarning
 * is posted as an IncomeDetailBizEvent after a successful load. IncomeDetailActivity reads the
 * start date to label the month and posts IncomeDetailDateEvent to change the range; this fragment
 * handles that event by replacing both fields and reloading.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalanceRecord;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;
import com.lorvivan.ysjt.needdoctor.doc.type.event.IncomeDetailBizEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.IncomeDetailDateEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListWithTypeFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 收入明细
 */

public class IncomeDetailListFragment extends BaseListWithTypeFragment<IncomeDetailAdapter, AccountBalanceRecord> {

    private String mStartDate;
    private String mEndDate;

    @Override
    protected Observable<Response<AccountBalanceRecord>> getBizData(int page) {
        return PersonalBiz.getAccountBalanceRecords(page, mStartDate, mEndDate);
    }

    @Override
    protected List getListData(Response<AccountBalanceRecord> bean) {
        // Rows come from the nested recordList rather than from the response itself; the raw List
        // is what the base class consumes.
        return bean.data.recordList;
    }

    @Override
    protected void getBizDataSucceed(Response<AccountBalanceRecord> response) {
        // Posted each time the base class reports a successful load, so the activity's monthly
        // total follows the latest response for the current range.
        EventBus.getDefault().post(new IncomeDetailBizEvent(response.data.totalEarning));
    }

    @Override
    protected IncomeDetailAdapter initAdapter() {
        return new IncomeDetailAdapter(null);
    }

    @Override
    protected void initContentView(View view) {
        setNeedOnBus(true);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; the range then runs from day 01 to the
        // month's day count.
        int m = calendar.get(Calendar.MONTH) + 1;

        int monthOfDay = DateTimeUtils.getMonthOfDay(y, m);
        mStartDate = DateTimeUtils.formatYearMonthDay(y, m, "01");
        mEndDate = DateTimeUtils.formatYearMonthDay(y, m, String.valueOf(monthOfDay));
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomeDetailDateEvent(IncomeDetailDateEvent event) {
        mStartDate = event.startDate;
        mEndDate = event.endDate;
        // Both fields are replaced before the refresh, so the reload and any later pages use the
        // new range.
        refreshBizData();
    }

    @Override
    protected boolean hasInitRx() {
        return true;
    }

    @Override
    protected boolean hasLineDivider() {
        return false;
    }
}
