/*
 * Renders phone consult orders in a list with two layouts: each PhoneOrder's item type picks the
 * waiting layout or the ended layout registered in the constructor. convert first fills the fields
 * both layouts share and then sets up the buttons of the chosen layout. It registers the child
 * view ids so that the owning list screen receives taps through its item-child click listener.
 * Call orders differ from other orders only in which action buttons and serve-time rows are shown.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.constant.PhoneOrderConstant;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;

import java.util.List;

public class PhoneConsultAdapter extends BaseMultiItemQuickAdapter<PhoneOrder, BaseViewHolder> {


    /**
     * Rows are matched to layouts by the type each item reports, so TYPE_WAIT rows inflate
     * item_phone_consult and TYPE_END rows inflate item_phone_consult_end.
     */
    public PhoneConsultAdapter(@Nullable List<PhoneOrder> data) {
        super(data);
        addItemType(PhoneOrder.TYPE_WAIT, R.layout.item_phone_consult);
        addItemType(PhoneOrder.TYPE_END, R.layout.item_phone_consult_end);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneOrder item) {

        // These setters run for both item types, so both layouts need views with these ids.
        helper.setText(R.id.tv_call_way, item.getCallWay(mContext));
        helper.setText(R.id.tv_surplus_serve_time, item.statusMsg);
        helper.setText(R.id.tv_serve_time, item.getServeDate());
        helper.setText(R.id.tv_appointment_time, item.getDurationMinute(mContext));
        TextView vServeTime = helper.getView(R.id.v_serve_time);
        TextView tvServeTime = helper.getView(R.id.tv_serve_time);
        // Visibility is set both ways because rows are recycled. A call order hides the serve-time
        // label and value, and a later non-call order bound to the same row must show them again.
        vServeTime.setVisibility(item.isCall() ? View.GONE : View.VISIBLE);
        tvServeTime.setVisibility(item.isCall() ? View.GONE : View.VISIBLE);
        switch (helper.getItemViewType()) {
            case PhoneOrder.TYPE_WAIT:
                Button btnCallPhone = helper.getView(R.id.btn_call_phone);
                Button btnOnlineConsult = helper.getView(R.id.btn_online_consult);
                TextView tvOnlineConsult = helper.getView(R.id.tv_online_consult);
                initBtn(item.isCall(), btnCallPhone, btnOnlineConsult, tvOnlineConsult);
                // Registering these ids sends taps to the fragment's child-click listener, which
                // tells them apart by view id.
                helper.addOnClickListener(R.id.btn_call_phone);
                helper.addOnClickListener(R.id.btn_online_consult);
                helper.addOnClickListener(R.id.tv_online_consult);
                break;
            case PhoneOrder.TYPE_END:
                TextView tvDelete = helper.getView(R.id.tv_delete);
                helper.addOnClickListener(R.id.tv_delete);
                // Only the four refund statuses offer deletion; every other ended status hides the
                // delete text.
                switch (item.status) {
                    case PhoneOrderConstant.STATUS_REFUND_APPLY:
                    case PhoneOrderConstant.STATUS_REFUNDING:
                    case PhoneOrderConstant.STATUS_REFUND_FAILED:
                    case PhoneOrderConstant.STATUS_REFUND_SUCCEED:
                        tvDelete.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvDelete.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * 语音问诊只显示在线沟通按钮，否则显示拨打电话按钮
     */
    private void initBtn(boolean isCall, Button btnCallPhone, Button btnOnlineConsult, TextView tvOnlineConsult) {
        // The three calls leave exactly one chat control visible: the online-consult button when
        // isCall is true, and the online-consult text beside the call button when it is false.
        btnOnlineConsult.setVisibility(isCall ? View.VISIBLE : View.GONE);
        btnCallPhone.setVisibility(isCall ? View.GONE : View.VISIBLE);
        tvOnlineConsult.setVisibility(isCall ? View.GONE : View.VISIBLE);
    }
}
