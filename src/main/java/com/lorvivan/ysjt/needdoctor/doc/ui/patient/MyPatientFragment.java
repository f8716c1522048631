/*
 * Shows the doctor's patient groups through a nested PatientGroupListFragment and lets the doctor
 * create a group. Tapping the create-group text opens an input dialog. Confirming it stores the
 * trimmed text in mGroupName, and addPatientGroup sends that name. On success it shows a toast and
 * reloads the nested list.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogFragment;

/** 我的病人 */

public class MyPatientFragment extends BaseDialogFragment {

    PatientGroupListFragment listFragment;
    /** 分组名输入框Dialog */
    private Dialog inputDialog;
    /** 分组名称 */
    private String mGroupName;

    @Override protected int getLayoutResID() {
        return R.layout.fragment_my_patient;
    }

    @Override protected void initView(View rootView) {
        // The child fragment manager is used because the list is nested inside this fragment's
        // layout.
        listFragment = (PatientGroupListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_list);
    }

    @OnClick({ R.id.tv_create_group }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_group:
                // 弹出创建框
                showInputDialog();
                break;
        }
    }

    /** 展示输入框 Dialog */
    private void showInputDialog() {
        // The input-change callback and the negative-button callback are empty; only the positive
        // button does anything.
        DialogHelper.showInputDialog(inputDialog, getContext(), R.string.create_group, R.string.create_group_hint, (dialog, input) -> {
        }, (dialog, which) -> {
            // Surrounding spaces are trimmed, and an all-blank entry becomes an empty name that is
            // still sent, since nothing checks it here.
            mGroupName = dialog.getInputEditText().getText().toString().trim();
            addPatientGroup();
        }, (dialog, which) -> {
        });
    }

    /** 创建分组 */
    private void addPatientGroup() {
        showRunningDialog();
        startTask(PatientBiz.addPatientGroup(mGroupName), response -> {
            ToastHelper.show(getContext(), R.string.create_group_succeed);
            // The reload makes the new group appear with its count.
            listFragment.refreshBizData();
        }, this::dismissRunningDialog);
    }
}
