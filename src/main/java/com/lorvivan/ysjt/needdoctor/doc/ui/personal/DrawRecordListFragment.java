/*
 * Pages withdrawal records for one date range into a DrawRecordAdapter. The range starts as the
 * current calendar month when the content view is set up. A DrawRecordDateEvent, handled on the
 * main thread, replaces both ends and reloads the list. getBizData reads the two date fields at
 * call time, so every page requested after a change uses the new range.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawRecord;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.event.DrawRecordDateEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 提现记录
 */

public class DrawRecordListFragment extends BaseListFragment<DrawRecordAdapter, DrawRecord> {
    @Override
    protected boolean hasInitRx() {
        return true;
    }

    @Override
    protected boolean hasLineDivider() {
        return false;
    }

    /**
     * Start and end of the range, as built by DateTimeUtils.formatYearMonthDay, sent with each
     * page request.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    protected Observable<ListResponse<DrawRecord>> getBizData(int page) {
        return PersonalBiz.getDrawRecords(page, mStartDate, mEndDate);
    }

    @Override
    protected DrawRecordAdapter initAdapter() {
        return new DrawRecordAdapter(null);
    }

    @Override
    protected void initContentView(View view) {
        setNeedOnBus(true);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January reads 0 and becomes 1 here.
        int m = calendar.get(Calendar.MONTH) + 1;

        // The month's day count becomes the end day, so the range runs from day 01 to that day,
        // e.g. 01 to 30 for a 30-day month.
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
    public void onDrawRecordDateEvent(DrawRecordDateEvent event) {
        mStartDate = event.startDate;
        mEndDate = event.endDate;
        refreshBizData();
    }
}
