/*
 * Shows one patient's header (avatar, name, sex, age) above a month-by-month list of that
 * patient's diagnoses, and lets the doctor move the patient into another group. initView sets up
 * the title bar, shows the list fragment's current start date in the date label, then calls
 * getData and getAllGroup. getData reads the PatientInfo extra, passes its id and userId to the
 * list fragment and fills the header. Picking a month sets mStartDate and mEndDate to that month's
 * first and last day and makes the list reload. Picking a group from the title-bar dialog sends
 * the move request and posts a GroupEvent on success.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.WheelPickerHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroup;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientOfGroupParam;
import com.lorvivan.ysjt.needdoctor.doc.type.event.GroupEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 病历列表 */

public class MedicalHistoryActivity extends BaseDialogActivity {

    TitleFragment fragmentTitle;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;

    MedicalHistoryListFragment listFragment;

    private PatientInfo mPatientInfo;
    private String mStartDate, mEndDate;
    /** 分组选择dialog */
    Dialog groupDialog;
    /** 分组名称列表 */
    private List<String> groupNames;
    /** 分组数据 */
    private List<PatientGroup> patientGroups;
    /** 选择分组数据 */
    private PatientGroup mPatientGroup;

    @Override protected int getLayoutResID() {
        return R.layout.activity_medical_history;
    }

    @Override protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.medical_history));
        fragmentTitle.setCanBack(true);
        fragmentTitle.setTheme(TitleFragment.THEME_BLUE);
        // The right-hand title text opens the group dialog, which can only show choices once
        // getAllGroup has filled groupNames.
        fragmentTitle.setCanClickTvRight(R.string.move_group, true, v -> showGroupDialog());

        listFragment = (MedicalHistoryListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        // The label starts from the range the list fragment already holds, so the label and the
        // list agree before any month is picked.
        setDateView(listFragment.getStartDate());

        // getData has to run after listFragment is assigned, because it calls initListView on it.
        getData();
        getAllGroup();
    }

    @OnClick({ R.id.iv_date }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                showDatePicker();
                break;
        }
    }

    /** 初始化用就人员信息 */
    private void initPatientView() {
        ImageHelper.load(civAvatar, mPatientInfo.userFamilyInfo.image);
        tvName.setText(mPatientInfo.userFamilyInfo.name);
        tvSex.setText(mPatientInfo.userFamilyInfo.getSex(this));
        tvAge.setText(mPatientInfo.userFamilyInfo.age);
    }

    /** 显示时间选择器 */
    private void showDatePicker() {
        WheelPickerHelper.showYearMonthPicker(this, (year, month) -> {
            // day is the number of days in the chosen month and is used as the range's last day,
            // so a 30-day month gives a range from day 01 to day 30.
            int day = DateTimeUtils.getMonthOfDay(Integer.valueOf(year), Integer.valueOf(month));
            mStartDate = DateTimeUtils.formatYearMonthDay(year, month, "01");
            mEndDate = DateTimeUtils.formatYearMonthDay(year, month, String.valueOf(day));
            // The label is built from parsed ints, so month 3 shows as 3, not 03.
            setDateView(Integer.valueOf(year), Integer.valueOf(month));
            // The fragment keeps its own copy of the range and reloads from that copy.
            listFragment.refreshView(mStartDate, mEndDate);
        });
    }

    /** 获取传入数据 */
    private void getData() {
        if (getIntent() != null) {
            // Everything below reads fields of mPatientInfo, so the extra must hold a PatientInfo.
            mPatientInfo = (PatientInfo) getIntent().getSerializableExtra(ExtraParam.OBJECT);
            // Order matters: initListView takes the patient id first and the user id second.
            listFragment.initListView(mPatientInfo.id, mPatientInfo.userId);
            initPatientView();
        }
    }

    /** 设置日期显示 */
    private void setDateView(String date) {
        // Only the year and month parts are used; a string with fewer than three dash-separated
        // parts leaves the label unchanged.
        String[] dateStr = date.split("-");
        if (dateStr.length > 2) setDateView(Integer.valueOf(dateStr[0]), Integer.valueOf(dateStr[1]));
    }

    /** 设置日期显示 */
    private void setDateView(int year, int month) {
        tvDate.setText(year + "-" + month);
    }

    /** 获取全部分组 */
    private void getAllGroup() {
        // groupNames stays null until this callback runs, and showGroupDialog uses that null as
        // its "not loaded" test.
        startTask(PatientBiz.getAllPatientGroups(), response -> {
            patientGroups = response.data;
            groupNames = new ArrayList<>();
            // Names are added in the same order as patientGroups, so a position in the dialog maps
            // straight back to a group.
            for (PatientGroup patientGroup : patientGroups) groupNames.add(patientGroup.groupName);
        });
    }

    /** 展示分组选择Dialog */
    public void showGroupDialog() {
        // Until the groups have loaded a tap asks for them again and shows nothing. The dialog is
        // built once and reused. It keeps the names held at its first opening.
        if (groupNames == null) {
            getAllGroup();
            return;
        }
        if (groupDialog == null) {
            groupDialog = DialogHelper.getListDialog(this, R.string.move_group, groupNames, (dialog, itemView, position, text) -> {
                // position indexes patientGroups because both lists share one order.
                mPatientGroup = patientGroups.get(position);
                dialog.dismiss();
                // modifyGroup reads mPatientGroup, so it must be set before this call.
                modifyGroup();
            });
        }
        groupDialog.show();
    }

    /** 修改分组 */
    private void modifyGroup() {
        showRunningDialog();
        // The request pairs this patient's id with the chosen group's id.
        startTask(PatientBiz.modifyPatientOfGroup(new PatientOfGroupParam(mPatientInfo.id, mPatientGroup.id)), response -> {
            ToastHelper.show(this, R.string.move_group_succeed);
            // Subscribers such as PatientGroupListFragment reload when they receive GroupEvent, so
            // the group counts reflect the move.
            EventBus.getDefault().post(new GroupEvent());
        }, this::dismissRunningDialog);
    }
}
