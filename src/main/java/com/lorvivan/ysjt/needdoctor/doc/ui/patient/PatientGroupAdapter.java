/*
 * Draws each PatientGroup row as the group's name and its patient count.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroup;

import java.util.List;

public class PatientGroupAdapter extends BaseQuickAdapter<PatientGroup, BaseViewHolder> {


    public PatientGroupAdapter(@Nullable List<PatientGroup> data) {
        super(R.layout.item_patient_group, data);
    }

    @Override protected void convert(BaseViewHolder helper, PatientGroup item) {
        helper.setText(R.id.tv_name, item.groupName);
        // The count is turned into text because an int passed to setText would be read as a string
        // resource id.
        helper.setText(R.id.tv_num, String.valueOf(item.patientCount));
    }
}
