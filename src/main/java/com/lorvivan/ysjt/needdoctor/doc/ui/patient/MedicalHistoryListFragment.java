/*
 * Loads a paged list of one patient's diagnoses for a date range. initContentView sets the range
 * to the first through the last day of the current calendar month. initListView stores the patient
 * and user IDs and starts a load. refreshView replaces the range and reloads. getBizData builds
 * each page request from the page number, both IDs and the current range.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.Diagnosis;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.Calendar;

import rx.Observable;

/** 病历列表 */

public class MedicalHistoryListFragment extends BaseListFragment<MedicalHistoryAdapter, Diagnosis> {

    /** 用户ID */
    private long mUserId, mPatientId;
    /**
     * Both are year-month-day strings; the activity splits mStartDate on "-" to show its year and
     * month.
     */
    private String mStartDate, mEndDate;

    @Override
    protected MedicalHistoryAdapter initAdapter() {
        return new MedicalHistoryAdapter(null);
    }

    @Override
    protected Observable<ListResponse<Diagnosis>> getBizData(int page) {
        // page goes straight to the request. Both IDs stay 0 until initListView
        // runs.
        return PatientBiz.getPatientDiagnosisList(page, mPatientId, mUserId, mStartDate, mEndDate);
    }

    @Override protected void initContentView(View contentView) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month that getMonthOfDay and
        // formatYearMonthDay receive from the activity's picker.
        int month = instance.get(Calendar.MONTH) + 1;
        // The number of days in the month becomes the range's last day.
        int monthOfDay = DateTimeUtils.getMonthOfDay(year, month);
        mStartDate = DateTimeUtils.formatYearMonthDay(year, month, "01");
        mEndDate = DateTimeUtils.formatYearMonthDay(year, month, String.valueOf(monthOfDay));
    }

    @Override protected boolean hasInitRx() {
        return false;
    }

    @Override protected boolean hasLineDivider() {
        return false;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void initListView(long patientId, long userId) {
        this.mPatientId = patientId;
        this.mUserId = userId;
        // The reload uses the IDs just stored.
        refreshBizData();
    }

    /** 时间选择后刷新数据 */
    public void refreshView(String startDate, String endDate) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        // The reload uses the new range together with the IDs already held.
        refreshBizData();
    }
}
