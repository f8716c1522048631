/*
 * Lists draw records under a year-month heading and lets the user pick another month. initView
 * takes the list fragment from the layout and shows the year and month of its start date. Picking
 * a month computes that month's first and last day, updates the heading, and posts both dates in a
 * DrawRecordDateEvent on the default EventBus.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.WheelPickerHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.event.DrawRecordDateEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现记录
 */

public class DrawRecordActivity extends BaseDialogActivity {
    TitleFragment fragmentTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Looked up in initView, where its start date seeds the heading.
     */
    DrawRecordListFragment listFragment;


    private String mStartDate;
    private String mEndDate;

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.draw_record));
        fragmentTitle.setCanBack(true);
        listFragment = (DrawRecordListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        setDateView(listFragment.getStartDate());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_draw_record;
    }


    @OnClick(R.id.iv_date)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_date) {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        WheelPickerHelper.showYearMonthPicker(this, new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The month's day count from DateTimeUtils becomes the last day, so the range
                // covers the whole month starting from day 01.
                int days = DateTimeUtils.getMonthOfDay(Integer.valueOf(year), Integer.valueOf(month));
                mStartDate = DateTimeUtils.formatYearMonthDay(year, month, "01");
                mEndDate = DateTimeUtils.formatYearMonthDay(year, month, String.valueOf(days));
                // Parsing to int drops leading zeros, so a picked month of "03" is shown as 3.
                setDateView(Integer.valueOf(year), Integer.valueOf(month));
                EventBus.getDefault().post(new DrawRecordDateEvent(mStartDate, mEndDate));
            }
        });
    }

    /**
     * 格式年-月-日
     */
    private void setDateView(String date) {
        // Only a string with at least three dash-separated parts updates the heading, and anything
        // shorter leaves it unchanged. Each part used must be numeric, or Integer.valueOf throws.
        String[] dates = date.split("-");
        if(dates.length > 2) {
            setDateView(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]));
        }
    }

    private void setDateView(int year, int month) {
        // The month is printed without padding, and the day is not shown.
        tvDate.setText(year + "-" + month);
    }
}
