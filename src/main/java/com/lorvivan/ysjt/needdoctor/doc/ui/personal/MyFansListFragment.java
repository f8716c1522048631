/*
 * Pages the doctor's fans into a MyFansAdapter and handles its row buttons. The record link opens
 * the patient's medical history. The consult link opens a chat by the fan's option identifier. The
 * follow button toggles following: it sends the add or delete request by userId, and on success
 * sets isFocused to 1 or 0 on the item at the tapped position. It then redraws that row, which
 * re-runs the adapter's binding and updates the button.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.Fans;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;

import rx.Observable;

/**
 * 我的fans
 */

public class MyFansListFragment extends BaseListFragment<MyFansAdapter, Fans> {
    @Override
    protected boolean hasInitRx() {
        return true;
    }

    @Override
    protected boolean hasLineDivider() {
        return false;
    }

    @Override
    protected Observable<ListResponse<Fans>> getBizData(int page) {
        return PersonalBiz.getDoctorFans(page);
    }

    @Override
    protected MyFansAdapter initAdapter() {
        return new MyFansAdapter(null);
    }

    @Override
    protected void initContentView(View view) {
        // Relies on mAdapter already being set; the item is looked up by the position delivered
        // with the child click.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            Fans item = mAdapter.getData().get(position);
            switch (view1.getId()) {
                case R.id.tv_medical_record:
                    //病历
                    RouterHelper.gotoMedicalHistory(getActivity(), item.getPatientInfo());
                    break;
                case R.id.tv_online_consult:
                    //咨询
                    RouterHelper.gotoChatDetail(getContext(), item.option.identifier);
                    break;
                case R.id.btn_care:
                    //关注 取消关注
                    changeFansCare(item, position);
                    break;
            }
        });
    }

    private void changeFansCare(Fans item, int position) {
        // The current focus state picks the request, so a followed fan is unfollowed and an
        // unfollowed one is followed.
        if (item.isFocused()) {
            delFansCare(item.userId, position);
        } else {
            addFansCare(item.userId, position);
        }
    }

    private void addFansCare(long userId, int position) {
        showRunningDialog();
        startTask(PersonalBiz.addFansCare(userId), response -> {
            // Reuses the position captured at tap time; the local flag changes only once the
            // request succeeds, and notifyItemChanged redraws just that row.
            mAdapter.getData().get(position).isFocused = 1;
            mAdapter.notifyItemChanged(position);
        }, () -> {
            dismissRunningDialog();
        });
    }

    private void delFansCare(long userId, int position) {
        showRunningDialog();
        startTask(PersonalBiz.delFansCare(userId), response -> {
            mAdapter.getData().get(position).isFocused = 0;
            mAdapter.notifyItemChanged(position);
        }, () -> {
            dismissRunningDialog();
        });
    }
}
