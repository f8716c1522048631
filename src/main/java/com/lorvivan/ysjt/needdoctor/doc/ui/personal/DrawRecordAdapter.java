/*
 * Binds each withdrawal record to an item_draw_record row: the withdrawal way name, the apply time
 * turned from a timestamp into month-day-time text, the applied amount run through number
 * formatting, and the status name.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawRecord;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

import java.util.List;

/**
 * 提现记录
 */

public class DrawRecordAdapter extends BaseQuickAdapter<DrawRecord, BaseViewHolder> {

    public DrawRecordAdapter(@Nullable List<DrawRecord> data) {
        // DrawRecordListFragment passes null here, so rows appear only once data is supplied to
        // the adapter.
        super(R.layout.item_draw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRecord item) {
        // Runs for every bound row, new or recycled, so all four texts are rewritten each time.
        helper.setText(R.id.tv_content, item.bwithdrawWayName)
                .setText(R.id.tv_time, DateTimeUtils.timeStampToMonthDayTime(item.applyTime))
                .setText(R.id.tv_money, NumberUtil.formatFloat(item.applyAmt))
                .setText(R.id.tv_status, item.statusName);
    }
}
