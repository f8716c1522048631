/*
 * Draws each PatientInfo row from its userFamilyInfo (avatar, name, sex, age), with the last
 * diagnosis and its time below. A tap on the online-consult button is routed to the adapter's
 * child-click listener rather than the row click.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientInfo;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.List;

public class PatientListAdapter extends BaseQuickAdapter<PatientInfo, BaseViewHolder> {


    public PatientListAdapter(@Nullable List<PatientInfo> data) {
        super(R.layout.item_patient, data);
    }

    @Override protected void convert(BaseViewHolder helper, PatientInfo item) {
        ImageHelper.load(helper.getView(R.id.civ_avatar), item.userFamilyInfo.image);
        helper.setText(R.id.tv_name, item.userFamilyInfo.name);
        // getSex takes a Context, so the adapter's mContext is passed in.
        helper.setText(R.id.tv_sex,item.userFamilyInfo.getSex(mContext));
        helper.setText(R.id.tv_age,item.userFamilyInfo.age);
        // TextUtils.isEmpty is true for both null and "", and either case shows the no-diagnosis
        // text.
        if (TextUtils.isEmpty(item.lastDiagnose)){
            helper.setText(R.id.tv_diagnose,R.string.no_diagnose_content);
        }else {
            // The last diagnosis is filled into the diagnose_content format string.
            helper.setText(R.id.tv_diagnose,mContext.getString(R.string.diagnose_content,item.lastDiagnose));
        }
        helper.setText(R.id.tv_time, DateTimeUtils.timeStampToYearMonthDay(item.lastDiagnoseTime));
        // This registers the button so that the adapter's item-child-click listener, not the row
        // click, receives taps on it.
        helper.addOnClickListener(R.id.btn_online_consult);
    }
}
