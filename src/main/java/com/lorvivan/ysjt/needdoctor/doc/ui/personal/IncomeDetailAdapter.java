/*
 * Binds each account balance record to an item_income_detail row: the record's classification
 * name, the trade date turned from a timestamp into month-day-time text, and the amount run
 * through number formatting. IncomeDetailListFragment creates this adapter.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalanceRecord;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<AccountBalanceRecord.Record, BaseViewHolder> {

    public IncomeDetailAdapter(@Nullable List<AccountBalanceRecord.Record> data) {
        super(R.layout.item_income_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBalanceRecord.Record item) {
        // Runs for every bound row, new or recycled, so all three texts are rewritten each time.
        helper.setText(R.id.tv_content, item.recordClassifyName)
                .setText(R.id.tv_time, DateTimeUtils.timeStampToMonthDayTime(item.tradeDate))
                .setText(R.id.tv_money, NumberUtil.formatFloat(item.amt));
    }
}
