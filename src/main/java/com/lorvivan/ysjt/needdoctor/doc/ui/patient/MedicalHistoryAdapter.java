/*
 * Draws each Diagnosis row of the medical history list as its illness description and its creation
 * time, formatted by DateTimeUtils.timeStampToMonthDay.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.Diagnosis;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.List;

public class MedicalHistoryAdapter extends BaseQuickAdapter<Diagnosis, BaseViewHolder> {


    /**
     * Starting with null data lets the list fragment supply the items later.
     */
    public MedicalHistoryAdapter(@Nullable List<Diagnosis> data) {
        super(R.layout.item_medical_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Diagnosis item) {
        helper.setText(R.id.tv_content,item.illnessDesc);
        helper.setText(R.id.tv_date,DateTimeUtils.timeStampToMonthDay(item.gmtCreate));
    }
}
