/*
 * Shows one tab of phone consult orders; the position argument picks the tab and becomes a status
 * filter sent with every page request. Tapping a row opens the order detail screen with the row
 * index. Tapping a child view calls the patient through a number fetched from the server, opens
 * chat, or deletes an ended order after a confirm dialog. A delete made here removes the row
 * locally, while a delete made on the detail screen comes back as DelPhoneOrderEvent and reloads
 * the list.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.PhoneOrderConstant;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.event.DelPhoneOrderEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.PhoneUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 语音问诊列表
 */
public class PhoneConsultListFragment extends BaseListFragment<PhoneConsultAdapter, PhoneOrder> {
    /**
     * Tab indices for newInstance; getData maps each one to the status sent with page requests.
     */
    public static final int POSITION_ALL = 0;
    public static final int POSITION_WAIT = 1;
    public static final int POSITION_END = 2;


    private int mPosition;
    private int mStatus;

    /**
     * The position travels in the arguments Bundle so it is still available when the system
     * recreates the fragment.
     */
    public static PhoneConsultListFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        PhoneConsultListFragment fragment = new PhoneConsultListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected Observable<ListResponse<PhoneOrder>> getBizData(int page) {
        // Reads mStatus as getData set it. Before getData runs it is 0, the same value the all tab
        // sends.
        return BenchBiz.getPhoneOrders(page, mStatus);
    }

    @Override
    protected PhoneConsultAdapter initAdapter() {
        return new PhoneConsultAdapter(null);
    }

    @Override
    protected boolean hasLineDivider() {
        return false;
    }


    @Override
    protected void initContentView(View rootView) {
        // Enabled because this fragment receives DelPhoneOrderEvent through a @Subscribe method.
        setNeedOnBus(true);
        getData();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter index travels to the detail screen and comes back in DelPhoneOrderEvent.
            PhoneOrder phoneOrder = mAdapter.getData().get(position);

            RouterHelper.gotoPhoneOrderDetail(this.getActivity(), phoneOrder.id, position);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the adapter index of the tapped row. It is used to read the order and,
            // for delete, to remove that same row afterwards.
            PhoneOrder phoneOrder = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btn_call_phone:
                    // The call uses a number the server returns for this order id, not one stored
                    // in the order.
                    getPhoneSecret(phoneOrder.id);
                    break;
                //点击此在线沟通也可
                case R.id.btn_online_consult:
                case R.id.tv_online_consult:
                    RouterHelper.gotoChatDetail(getContext(), phoneOrder.userIdentifier);
                    break;
                case R.id.tv_delete:
                    DialogHelper.showActionButtonDialog(getContext(), getString(R.string.delete_order),
                            (MaterialDialog dialog, DialogAction action) -> delOrder(phoneOrder.id, position),
                            (dialog, action) -> dialog.dismiss());
                    break;
            }

        });

    }

    /**
     * 拔打电话
     */
    private void getPhoneSecret(long id) {
        // The running dialog is shown before the request and dismissed in the last callback passed
        // to startTask.
        showRunningDialog();
        startTask(BenchBiz.getPhoneSecret(id),
                response -> {
                    // A null or empty number shows an error toast instead of dialing.
                    if (TextUtils.isEmpty(response.data)) {
                        ToastHelper.show(getContext(), R.string.get_phone_secret_error);
                    } else {
                        PhoneUtil.callPhone(getContext(), response.data);
                    }
                },
                () -> {
                    dismissRunningDialog();
                });
    }

    /**
     * 删除订单
     */
    private void delOrder(long id, int position) {
        showRunningDialog();
        startTask(BenchBiz.delPhoneOrder(id),
                response -> {
                    ToastHelper.show(getContext(), R.string.delete_order_success);
                    //刷新
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                },
                () -> {
                    dismissRunningDialog();
                });
    }

    private void getData() {
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            // A position other than the three constants leaves mStatus unchanged, which is 0 on a
            // new fragment, so it behaves like the all tab.
            switch (mPosition) {
                case POSITION_ALL:
                    mStatus = 0;
                    break;
                case POSITION_END:
                    mStatus = PhoneOrderConstant.STATUS_FINISH;
                    break;
                case POSITION_WAIT:
                    mStatus = PhoneOrderConstant.STATUS_WAITING_CONSULT;
                    break;
            }
        }
    }


    /*************** Event **************/
    //订单详情中删除事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhoneOrderEvent(DelPhoneOrderEvent event) {
        // Every tab reloads, so the deleted order leaves each list it was in.
        refreshBizData();
    }

    @Override
    protected boolean hasInitRx() {
        return true;
    }
}
