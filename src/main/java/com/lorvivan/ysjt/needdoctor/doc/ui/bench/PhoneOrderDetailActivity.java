/*
 * Shows a single phone consult order. initView reads the order id and list position from the
 * intent, then fetches the order and fills the screen when it arrives. Which action buttons and
 * time rows appear depends on the order's item type, its status and whether it is a call order. A
 * successful delete posts DelPhoneOrderEvent with the list position and closes the screen.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.constant.PhoneOrderConstant;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;
import com.lorvivan.ysjt.needdoctor.doc.type.event.DelPhoneOrderEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;
import com.lorvivan.ysjt.needdoctor.doc.util.PhoneUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音问诊订单详情
 */
public class PhoneOrderDetailActivity extends BaseDialogActivity {
    /**
     * The matching _ViewBinding class fills these fields by looking up each id in the content
     * view, and it wires the four clickable views to onViewClicked.
     */
    @BindView(R.id.btn_call_phone)
    Button btnCallPhone;
    @BindView(R.id.btn_online_consult)
    Button btnOnlineConsult;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_online_consult)
    TextView tvOnlineConsult;
    @BindView(R.id.tv_serve_object)
    TextView tvServeObject;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.layout_refund_time)
    LinearLayout layoutRefundTime;
    @BindView(R.id.tv_consult_start)
    TextView tvConsultStart;
    @BindView(R.id.layout_consult_start)
    LinearLayout layoutConsultStart;
    @BindView(R.id.tv_consult_end)
    TextView tvConsultEnd;
    @BindView(R.id.layout_consult_end)
    LinearLayout layoutConsultEnd;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.v_appointment_time)
    TextView vAppointmentTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_call_way)
    TextView tvCallWay;
    @BindView(R.id.tv_appointment_time_length)
    TextView tvAppointmentTimeLength;
    @BindView(R.id.tv_consult_fee)
    TextView tvConsultFee;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    /**
     * This field is not bound by annotation. initView takes it from the fragment manager, so a
     * TitleFragment must already be attached under fragment_title.
     */
    TitleFragment fragmentTitle;
    /**
     * Order id from the intent, used by the detail request and by deletion.
     */
    private long mOrderId;
    /**
     * Null until the detail request succeeds; initOrderView and the chat and call buttons read it.
     */
    private PhoneOrder mPhoneOrder;
    /**
     * Adapter index of this order in the list that opened the screen, returned in
     * DelPhoneOrderEvent.
     */
    private int mPosition;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_order_detail;
    }

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.order_detail));
        fragmentTitle.setCanBack(true);
        fragmentTitle.setTheme(TitleFragment.THEME_BLUE);
        // getData must run before getOrderDetail because the request uses mOrderId.
        getData();
        getOrderDetail();
    }


    @OnClick({R.id.btn_delete, R.id.btn_online_consult, R.id.tv_online_consult, R.id.btn_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                DialogHelper.showActionButtonDialog(this, getString(R.string.delete_order),
                        (dialog, which) -> delOrder(mOrderId),
                        (dialog, which) -> dialog.dismiss());
                break;
            case R.id.btn_online_consult:
            case R.id.tv_online_consult:
                RouterHelper.gotoChatDetail(this, mPhoneOrder.userIdentifier);
                break;
            case R.id.btn_call_phone:
                getPhoneSecret();
                break;
        }
    }

    private void getData() {
        if (getIntent() != null) {
            // If the extras are missing, both the id and the position default to 0.
            mOrderId = getIntent().getLongExtra(ExtraParam.ID, 0);
            mPosition = getIntent().getIntExtra(ExtraParam.POSITION, 0);
        }
    }


    private void getPhoneSecret() {
        showRunningDialog();
        startTask(BenchBiz.getPhoneSecret(mPhoneOrder.id),
                response -> {
                    if (TextUtils.isEmpty(response.data)) {
                        ToastHelper.show(this, R.string.get_phone_secret_error);
                    } else {
                        PhoneUtil.callPhone(this, response.data);
                    }
                },
                () -> {
                    dismissRunningDialog();
                });
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        showRunningDialog();
        // Only the success callback calls initOrderView, so the screen is filled from the response
        // alone.
        startTask(BenchBiz.getPhoneOrderDetail(mOrderId), response -> {
            mPhoneOrder = response.data;
            initOrderView();
        }, () -> {
            dismissRunningDialog();
        });
    }

    /**
     * 删除订单
     */
    private void delOrder(long id) {
        showRunningDialog();
        startTask(BenchBiz.delPhoneOrder(id),
                response -> {
                    ToastHelper.show(this, R.string.delete_order_success);
                    // Tells the order lists to reload, then closes this screen.
                    EventBus.getDefault().post(new DelPhoneOrderEvent(mPosition));
                    finish();
                },
                () -> {
                    dismissRunningDialog();
                });
    }


    private void initOrderView() {
        if (mPhoneOrder != null) {
            // Call orders hide the appointment-time label and value; other orders show them with
            // the serve date.
            if (mPhoneOrder.isCall()) {
                vAppointmentTime.setVisibility(View.GONE);
                tvAppointmentTime.setVisibility(View.GONE);
            } else {
                vAppointmentTime.setVisibility(View.VISIBLE);
                tvAppointmentTime.setVisibility(View.VISIBLE);
                tvAppointmentTime.setText(mPhoneOrder.getServeDate());
            }
            tvOrderNo.setText(mPhoneOrder.orderCode);
            if (mPhoneOrder.user != null) {
                tvServeObject.setText(mPhoneOrder.user.getNameAgeSex(this));
            }
            tvCallWay.setText(mPhoneOrder.getCallWay(this));
            tvAppointmentTimeLength.setText(mPhoneOrder.getDurationMinute(this));
            // The amount is passed as the format argument of the money_symbol_num string resource.
            tvConsultFee.setText(getString(R.string.money_symbol_num, mPhoneOrder.getAmt()));
            // All five timestamps are formatted whether or not their rows are visible; the switch
            // below decides which rows show.
            tvOrderTime.setText(DateTimeUtils.timeStampToDate(mPhoneOrder.addTime));
            tvPayTime.setText(DateTimeUtils.timeStampToDate(mPhoneOrder.paidTime));
            tvConsultStart.setText(DateTimeUtils.timeStampToDate(mPhoneOrder.consultBegin));
            tvConsultEnd.setText(DateTimeUtils.timeStampToDate(mPhoneOrder.consultEnd));
            tvRefundTime.setText(DateTimeUtils.timeStampToDate(mPhoneOrder.cancelTime));
            // For example, an ended order in STATUS_REFUNDING shows delete and the refund time and
            // hides both consult times. An ended order in any other status hides delete and shows
            // consult start and end. A waiting order hides delete and all three time rows. Any
            // other item type matches no case and keeps the layout's own visibilities.
            switch (mPhoneOrder.getItemType()) {
                case PhoneOrder.TYPE_END:
                    btnCallPhone.setVisibility(View.GONE);
                    btnOnlineConsult.setVisibility(View.GONE);
                    tvOnlineConsult.setVisibility(View.GONE);
                    // These are the same four refund statuses that show the delete text in the
                    // list rows.
                    switch (mPhoneOrder.status) {
                        case PhoneOrderConstant.STATUS_REFUND_APPLY:
                        case PhoneOrderConstant.STATUS_REFUNDING:
                        case PhoneOrderConstant.STATUS_REFUND_FAILED:
                        case PhoneOrderConstant.STATUS_REFUND_SUCCEED:
                            btnDelete.setVisibility(View.VISIBLE);
                            layoutConsultEnd.setVisibility(View.GONE);
                            layoutConsultStart.setVisibility(View.GONE);
                            layoutRefundTime.setVisibility(View.VISIBLE);
                            break;
                        default:
                            btnDelete.setVisibility(View.GONE);
                            layoutConsultEnd.setVisibility(View.VISIBLE);
                            layoutConsultStart.setVisibility(View.VISIBLE);
                            layoutRefundTime.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case PhoneOrder.TYPE_WAIT:
                    btnDelete.setVisibility(View.GONE);
                    layoutConsultEnd.setVisibility(View.GONE);
                    layoutConsultStart.setVisibility(View.GONE);
                    layoutRefundTime.setVisibility(View.GONE);
                    // Same rule as the list adapter's initBtn: call orders get the chat button,
                    // other orders get the call button plus the chat text.
                    btnOnlineConsult.setVisibility(mPhoneOrder.isCall() ? View.VISIBLE : View.GONE);
                    btnCallPhone.setVisibility(mPhoneOrder.isCall() ? View.GONE : View.VISIBLE);
                    tvOnlineConsult.setVisibility(mPhoneOrder.isCall() ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
}
