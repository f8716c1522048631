/*
 * Shows the patients of one group as a paged list. Each page is fetched from PatientBiz by page
 * number and the group id held in mGroupId. initListView sets that group and then refreshes the
 * list. Tapping a child view in a row opens the chat for that patient's identifier, and tapping
 * the row itself opens their medical history.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;

import rx.Observable;

/**
 * 患者的列表的Fragment
 */

public class PatientListFragment extends BaseListFragment<PatientListAdapter, PatientInfo> {
    /**
     * The group sent with every page request. It stays 0 until initListView sets it.
     */
    private long mGroupId;

    @Override
    protected Observable<ListResponse<PatientInfo>> getBizData(int page) {
        return PatientBiz.getPatientInfos(page, mGroupId);
    }

    @Override
    protected PatientListAdapter initAdapter() {
        return new PatientListAdapter(null);
    }

    @Override
    protected void initContentView(View contentView) {
        // Child-view clicks and whole-row clicks lead to different screens. Both read the patient
        // at the tapped position from the adapter's current data.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PatientInfo patientInfo = mAdapter.getData().get(position);
            RouterHelper.gotoChatDetail(getContext(), patientInfo.identifier);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PatientInfo info = mAdapter.getData().get(position);
            RouterHelper.gotoMedicalHistory(getActivity(), info.getBasePatientInfo());
        });
    }

    public void initListView(long groupId) {
        mGroupId = groupId;
        refreshBizData();
    }

    @Override
    protected boolean hasInitRx() {
        return false;
    }

    @Override
    protected boolean hasLineDivider() {
        return false;
    }
}
