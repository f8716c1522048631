/*
 * A paged list of the doctor's patient groups. Tapping a row opens that group's patient list and
 * passes the group's id, name and count. The fragment listens for GroupEvent on the main thread
 * and reloads when one arrives. MedicalHistoryActivity and PatientListActivity post that event
 * after they move a patient or rename a group.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroup;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.event.GroupEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** 分组列表 */

public class PatientGroupListFragment extends BaseListFragment<PatientGroupAdapter, PatientGroup> {

    @Override
    protected PatientGroupAdapter initAdapter() {
        return new PatientGroupAdapter(null);
    }

    @Override
    protected void initContentView(View contentView) {
        // Turns on event-bus registration in the base class; without it, onGroupEvent never fires.
        setNeedOnBus(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data when the row is tapped, so the
            // position matches what is on screen.
            PatientGroup item = mAdapter.getData().get(position);
            RouterHelper.gotoPatientList(getContext(), item.id, item.groupName, item.patientCount);
        });
    }

    @Override protected Observable<ListResponse<PatientGroup>> getBizData(int page) {
        return PatientBiz.getPatientGroups(page);
    }

    @Override protected int getLayoutResID() {
        return R.layout.fragment_patient_group_list;
    }

    @Override protected boolean hasInitRx() {
        return true;
    }

    @Override protected boolean hasLineDivider() {
        return false;
    }

    /**
     * ThreadMode.MAIN runs the reload on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onGroupEvent(GroupEvent event) {
        refreshBizData();
    }
}
