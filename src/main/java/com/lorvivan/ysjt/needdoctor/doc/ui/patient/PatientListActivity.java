/*
 * Lists the patients of one group, with the title showing the group name and count. initView finds
 * the title and list fragments. getData then reads the group id, name and count extras, with 0 as
 * the default for the numbers. initPatientView passes the id to the list and adds an edit-group
 * action only for ids above 0. Renaming goes from the input dialog to the trimmed name to
 * modifyPatientGroup. On success it retitles the screen and posts GroupEvent so the group list
 * reloads.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.app.Dialog;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroupParam;
import com.lorvivan.ysjt.needdoctor.doc.type.event.GroupEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;

import org.greenrobot.eventbus.EventBus;

/** 病人列表 */

public class PatientListActivity extends BaseDialogActivity {

    /** 病人列表 */
    PatientListFragment listFragment;
    TitleFragment fragmentTitle;

    private long mGroupId;
    private String mGroupName;
    private int mPatientCount;

    /** 分组名输入框Dialog */
    private Dialog inputDialog;


    @Override protected int getLayoutResID() {
        return R.layout.activity_patient_list;
    }

    @Override protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setCanBack(true);
        fragmentTitle.setTheme(TitleFragment.THEME_BLUE);
        listFragment = (PatientListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        getData();
        initPatientView();
    }

    /** 初始化相关病人数据 */
    private void initPatientView() {
        listFragment.initListView(mGroupId);
        // With no id extra, mGroupId is 0 and the title bar gets no edit action.
        if (mGroupId > 0) {
            fragmentTitle.setCanClickTvRight(R.string.edit_group, true, v -> showInputDialog());
        }
        // A group named A with 5 patients is shown as "A(5)".
        fragmentTitle.setTitle(mGroupName + "(" + mPatientCount + ")");
    }

    /** 获取传入数据 */
    private void getData() {
        if (getIntent() != null) {
            mGroupId = getIntent().getLongExtra(ExtraParam.ID, 0);
            mGroupName = getIntent().getStringExtra(ExtraParam.TITLE);
            mPatientCount = getIntent().getIntExtra(ExtraParam.NUMBER, 0);
        }

    }

    /** 展示输入框 Dialog */
    private void showInputDialog() {
        // Only the positive button acts; the input-change and negative callbacks are empty.
        DialogHelper.showInputDialog(inputDialog, this, R.string.edit_group, R.string.edit_group_hint, (dialog, input) -> {
        }, (dialog, which) -> {
                mGroupName = dialog.getInputEditText().getText().toString().trim();
                modifyPatientGroup();
        }, (dialog, which) -> {
        });
    }

    /** 修改分组 */
    private void modifyPatientGroup() {
        showRunningDialog();
        PatientGroupParam patientGroupParam = new PatientGroupParam(mGroupName);
        // The id is set after construction because the constructor takes only the name.
        patientGroupParam.id = mGroupId;
        startTask(PatientBiz.modifyPatientGroup(patientGroupParam), response -> {
            ToastHelper.show(this, R.string.edit_group_succeed);
            // The count from the intent is reused, since renaming does not change membership.
            fragmentTitle.setTitle(mGroupName + "(" + mPatientCount + ")");
            EventBus.getDefault().post(new GroupEvent());
        }, this::dismissRunningDialog);
    }
}
