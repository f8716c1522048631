/*
 * Shows the signed-in doctor's profile and lets them change the avatar, hospital, department and
 * job title, then sends those changes to the server. initView reads the cached DoctorInfo and
 * fills the views. It enables or locks the editable parts by verification status, then requests
 * the title list. Changes collect only in the lazily created DoctorInfoParam: a picked title, an
 * uploaded avatar URL, and hospital or department text that checkAuthInfo finds different from the
 * loaded info. Saving, or confirming on back, sends that object with putDoctorInfo, posts
 * UpdateDoctorInfoEvent and closes; when the object was never created the screen just closes.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.Gson;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.ConfigKey;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.oss.OssManager;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfoParam;
import com.lorvivan.ysjt.needdoctor.doc.type.event.ModifyRealNameEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.UpdateDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.RealNameActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.CommonUtil;
import com.lorvivan.ysjt.needdoctor.doc.util.FileUtil;
import com.lorvivan.ysjt.needdoctor.doc.util.PhotoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MyInfoActivity extends BaseDialogActivity {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.edt_hospital)
    EditText edtHospital;
    @BindView(R.id.edt_department)
    EditText edtDepartment;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;

    @BindView(R.id.v_hospital)
    View vHospital;
    @BindView(R.id.v_department)
    View vDepartment;
    @BindView(R.id.v_job_title)
    View vJobTitle;
    @BindView(R.id.iv_status_arrows_right)
    ImageView ivStatusRight;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;

    /**
     * Looked up from the layout in initView, where it gets its title text and back button.
     */
    TitleFragment fragmentTitle;
    private MaterialDialog qrcodeDialog; // 二维码对话框
    Dialog photoDialog; // 拍照对话框
    Dialog titleDialog; // 职称对话框
    /**
     * Cached profile read once in initView. checkAuthInfo compares edits against it, the qrcode
     * dialog is filled from it, and a finished avatar upload writes the new URL into it.
     */
    private DoctorInfo mDoctorInfo;
    private PhotoUtil photoUtil;
    /**
     * Stays null until the first change. updateDoctorInfo and onBackPressed treat null as nothing
     * to save, so writers go through getDoctorInfoParam.
     */
    private DoctorInfoParam mDoctorInfoParam;
    /**
     * Last title picked in the list dialog; only its code is sent, its name is only shown.
     */
    private Dict mDoctorTitle;
    /**
     * Filled together with doctorTitleNames in one loop, so position i in both lists is the same
     * title.
     */
    private List<Dict> doctorTitles; // 职位列表
    private List<String> doctorTitleNames; // 职位名称列表
    private Dialog actionDialog; // 提示对话框

    /**
     * 获取参数
     *
     * @return
     */
    private DoctorInfoParam getDoctorInfoParam() {
        // Creating the object is what marks the screen as changed. After any write through this
        // method, leaving asks whether to save.
        if (mDoctorInfoParam == null) {
            mDoctorInfoParam = new DoctorInfoParam();
        }

        return mDoctorInfoParam;
    }

    /**
     * 显示职称对话框
     */
    public void showTitleDialog() {
        // Until the titles have loaded a tap asks for them again and shows nothing.
        if (doctorTitleNames == null) {
            getDoctorTitles();
            return;
        }
        // Built once from the names known at that moment, and shown again on later taps.
        if (titleDialog == null) {
            titleDialog = DialogHelper.getListDialog(
                    this,
                    R.string.job_title,
                    doctorTitleNames,
                    (dialog, view, which, text) -> {
                        // which is the tapped row in doctorTitleNames. Because both lists share
                        // positions, it also indexes doctorTitles. Example: row 2 picks
                        // doctorTitles.get(2) and puts its code into the parameter.
                        mDoctorTitle = doctorTitles.get(which);
                        tvJobTitle.setText(mDoctorTitle.name);
                        getDoctorInfoParam().title = mDoctorTitle.code;
                        dialog.dismiss();
                    }
            );
        }

        titleDialog.show();
    }

    /**
     * 显示提示对话框
     */
    public void showActionButtonDialog() {
        // The previous dialog goes in and the returned one is kept for the next call. Confirming
        // opens real-name verification with the doctor's mobile and the MY_INFO position.
        actionDialog = DialogHelper.showActionButtonDialog(
                actionDialog,
                this,
                getString(R.string.modify_info),
                getString(R.string.change_info_tip),
                (dialog, which) -> {
                    RouterHelper.gotoRealName(this, mDoctorInfo.mobile, RealNameActivity.POSITION_MY_INFO);
                },
                (dialog, which) -> dialog.dismiss()
        );
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        // Turns on the base activity's bus flag; onModifyRealNameEvent below is this screen's
        // subscriber.
        setNeedOnBus(true);
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.my_info));
        fragmentTitle.setCanBack(true);
        mDoctorInfo = LoginHelper.getDoctorInfo(this);
        // Receives the photo chosen through the photo dialog, once onActivityResult hands the
        // result to photoUtil.
        photoUtil = new PhotoUtil(new PhotoUtil.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // A null uri, or one with an empty path, is ignored and the avatar stays as it
                // was.
                if (
                        uri != null &&
                                !TextUtils.isEmpty(uri.getPath())
                ) {
                    // try-with-resources closes the stream on every path. An IOException is only
                    // printed, and nothing is shown or uploaded.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // A file that is no image leaves the avatar as it was.
                        if (bitmap == null) {
                            return;
                        }
                        civAvatar.setImageBitmap(bitmap);
                        // The decoded bitmap is shown at once, then re-encoded and uploaded.
                        uploadPhoto(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoCancel() {

            }
        });
        // The views are filled from the cache before the title request starts, so the title text
        // shows the cached name until a pick replaces it.
        initInfoView();
        getDoctorTitles();
    }

    @OnClick(
            {
                    R.id.tv_job_title,
                    R.id.v_hospital,
                    R.id.v_department,
                    R.id.v_job_title,
                    R.id.layout_status,
                    R.id.layout_avatar,
                    R.id.layout_qrcode,
                    R.id.btn_save
            }
    )
    public void onViewClicked(View view) {
        // The v_ views are visible only when the status is not verifying (see initVerifyView).
        // Tapping one asks whether to redo real-name verification instead of allowing a direct
        // edit.
        switch (view.getId()) {
            case R.id.tv_job_title:
                showTitleDialog();
                break;
            case R.id.v_hospital:
            case R.id.v_department:
            case R.id.v_job_title:
                showActionButtonDialog();
                break;
            case R.id.layout_status:
                RouterHelper.gotoRealName(this, mDoctorInfo.mobile, RealNameActivity.POSITION_MY_INFO);
                break;
            case R.id.layout_avatar:
                DialogHelper.showPhotoDialog(this, photoDialog, photoUtil);
                break;
            case R.id.layout_qrcode:
                // The qrcode is offered only after verification succeeded. The dialog is built on
                // the first tap and reused after that.
                if (mDoctorInfo.isVerifySuccess()) { // 如果认证成功
                    initQrcodeDialog();
                    qrcodeDialog.show();
                } else {
                    ToastHelper.show(this, R.string.qrcode_error);
                }
                break;
            case R.id.btn_save:
                updateDoctorInfo();
                break;
            default:
                break;
        }
    }


    /**
     * 初始化个人信息
     */
    private void initInfoView() {
        // With no cached info nothing is filled, and the views keep their layout defaults.
        if (mDoctorInfo != null) {
            ImageHelper.load(civAvatar, mDoctorInfo.headUrl);
            tvName.setText(mDoctorInfo.name);
            tvSex.setText(mDoctorInfo.getSex(this));
            // The ID number and mobile are set only through CommonUtil's masking formatters.
            tvIdentity.setText(CommonUtil.formatSecretIdentity(mDoctorInfo.idcard));
            tvPhone.setText(CommonUtil.formatSecretMobile(mDoctorInfo.mobile));
            tvAge.setText(String.valueOf(mDoctorInfo.age));

            edtHospital.setText(mDoctorInfo.hospitalName);
            edtDepartment.setText(mDoctorInfo.departName);
            tvJobTitle.setText(mDoctorInfo.titleName);
            tvStatus.setText(mDoctorInfo.checkStatusName);

            // Failed: covers shown but disabled, status row clickable with its arrow, fields in
            // the light colour. Verifying: covers removed and cursors shown so the two fields can
            // be typed in, status row locked. Any other status: covers shown and enabled, status
            // row locked.
            switch (mDoctorInfo.checkStatus) {
                case AccountConstant.STATUS_VERIFY_FAILED:
                    initVerifyView(false);
                    initStatusView(true);
                    break;
                case AccountConstant.STATUS_VERIFYING:
                    initVerifyView(true);
                    initStatusView(false);
                    break;
                default:
                    initVerifyView(false);
                    initStatusView(false);
                    break;
            }
        }
    }


    /**
     * 设置职位到本地
     */
    private void saveDoctorTitle() {
        // Writes the whole current list as JSON under DOCTOR_TITLE_LIST, replacing whatever was
        // stored there before.
        ConfigHelper.getInstance(this).saveKey(ConfigKey.DOCTOR_TITLE_LIST, new Gson().toJson(doctorTitles));
    }

    /**
     * 初始化审核状态
     *
     * @param enable
     */
    private void initStatusView(boolean enable) {
        // true means verification failed: the status row turns on and the three covers turn off;
        // false does the reverse and restores the dark colours.
        vHospital.setEnabled(!enable);
        vDepartment.setEnabled(!enable);
        vJobTitle.setEnabled(!enable);
        layoutStatus.setEnabled(enable);

        if (enable) {
            ivStatusRight.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.colorRemind));
            edtHospital.setTextColor(ContextCompat.getColor(this, R.color.light));
            edtDepartment.setTextColor(ContextCompat.getColor(this, R.color.light));
            tvJobTitle.setTextColor(ContextCompat.getColor(this, R.color.light));
        } else {
            ivStatusRight.setVisibility(View.GONE);
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.colorMinor));
            edtHospital.setTextColor(ContextCompat.getColor(this, R.color.dark));
            edtDepartment.setTextColor(ContextCompat.getColor(this, R.color.dark));
            tvJobTitle.setTextColor(ContextCompat.getColor(this, R.color.dark));
        }
    }

    /**
     * 初始化审核信息
     *
     * @param enable
     */
    private void initVerifyView(boolean enable) {
        // true (verifying) removes the covers and shows the text cursors; false puts the covers
        // back and hides the cursors.
        vHospital.setVisibility(enable ? View.GONE : View.VISIBLE);
        vDepartment.setVisibility(enable ? View.GONE : View.VISIBLE);
        vJobTitle.setVisibility(enable ? View.GONE : View.VISIBLE);

        edtHospital.setCursorVisible(enable);
        edtDepartment.setCursorVisible(enable);
    }

    /**
     * 初始化二维码对话框
     */
    private void initQrcodeDialog() {
        // Filled only on the first call, so the dialog keeps the name, hospital, department, title
        // and images from that moment. A later avatar upload does not change a dialog that is
        // already built.
        if (qrcodeDialog == null) {
            qrcodeDialog = DialogHelper.getQrcodeDialog(this);
            View view = qrcodeDialog.getCustomView();
            // These locals have the same names as the activity's bound fields but point into the
            // dialog's custom view.
            CircleImageView civAvatar = view.findViewById(R.id.civ_avatar);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvDepartment = view.findViewById(R.id.tv_department);
            TextView tvHospital = view.findViewById(R.id.tv_hospital);
            ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
            ImageHelper.load(civAvatar, mDoctorInfo.headUrl);
            ImageHelper.load(ivQrcode, mDoctorInfo.sceneQrcodeUrl);
            tvName.setText(mDoctorInfo.name);
            tvHospital.setText(mDoctorInfo.hospitalName);
            tvDepartment.setText(mDoctorInfo.departName);
            tvTitle.setText(mDoctorInfo.titleName);

            view.findViewById(R.id.btn_confirm).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (qrcodeDialog != null) qrcodeDialog.dismiss();
                        }
                    }
            );
        }
    }


    /**
     * 上传图片
     */
    private void uploadPhoto(Bitmap bitmap) {
        File file;
        try {
            // A null directory puts the file in the JVM's default temp directory.
            file = File.createTempFile("temp_91doctor_avatar", ".jpg", null);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the top JPEG setting. The stream is closed before FileUtil reads the
            // file, so the name is computed from the complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            String fileName = FileUtil.getFileMd5Name(file);
            // The put starts here. getResult in the callable below waits for it to finish.
            OSSAsyncTask task = OssManager.getInstance(this).asyncPutImage(fileName, file.getPath());
            // headUrl is assigned once the put has succeeded, from the same file name used for the
            // upload; a failed put shows its error. Setting it on the parameter object also makes
            // the next save send the new avatar. The running dialog holds the screen until the put
            // ends, and the temp file goes then.
            showRunningDialog();
            startTask(Observable.fromCallable(task::getResult), result -> {
                mDoctorInfo.headUrl = OssManager.getOssUrl(fileName);
                getDoctorInfoParam().headUrl = mDoctorInfo.headUrl;
            }, () -> {
                dismissRunningDialog();
                file.delete();
            });
        } catch (IOException e) {
            e.printStackTrace();
            defOnError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handed to photoUtil; no other result is handled here.
        photoUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 获取所有的医生职称列表
     */
    private void getDoctorTitles() {
        // Each success replaces both lists and the stored copy. An empty response gives empty
        // lists, so the picker opens with no rows.
        startTask(PersonalBiz.getDoctorTitles(), response -> {
            doctorTitles = response.data;
            doctorTitleNames = new ArrayList<>();
            for (Dict d : doctorTitles) {
                doctorTitleNames.add(d.name);
            }

            // 更新医生职称
            saveDoctorTitle();
        });
    }


    /**
     * 更新医生信息
     */
    private void updateDoctorInfo() {
        // checkAuthInfo may create the parameter object. It stays null only when nothing differs
        // from the loaded info, and then the screen just closes. An empty required field keeps
        // the screen open and saves nothing.
        if (!checkAuthInfo()) {
            return;
        }

        if (mDoctorInfoParam == null) {
            finish();
            return;
        }

        modifyDoctorInfo();
    }

    /**
     * The two text fields are checked only when status equals STATUS_VERIFY; otherwise the method
     * returns true and adds nothing. Text is trimmed before the compare, so " City Hospital "
     * against a stored "City Hospital" counts as unchanged and sets nothing. Calling it again just
     * writes the same values again.
     */
    private boolean checkAuthInfo() {
        if (mDoctorInfo.status.equals(AccountConstant.STATUS_VERIFY)) {
            String hospitalName = edtHospital.getText().toString().trim();
            if (!hospitalName.equals(mDoctorInfo.hospitalName)) {
                // An empty field shows a hint and takes focus, and the method returns false before
                // the department is checked.
                if (TextUtils.isEmpty(hospitalName)) {
                    ToastHelper.show(this, R.string.hospital_hint);
                    edtHospital.requestFocus();
                    return false;
                } else {
                    getDoctorInfoParam().hospitalName = hospitalName;
                }
            }

            String departName = edtDepartment.getText().toString().trim();
            if (!departName.equals(mDoctorInfo.departName)) {
                if (TextUtils.isEmpty(departName)) {
                    ToastHelper.show(this, R.string.department_hint);
                    edtDepartment.requestFocus();
                    return false;
                } else {
                    getDoctorInfoParam().departName = departName;
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A changed field left blank blocks leaving altogether; the hint and focus come from
        // checkAuthInfo.
        if (!checkAuthInfo()) {
            return;
        }

        if (mDoctorInfoParam == null) {
            super.onBackPressed();
            return;
        }

        // 判断是更新医生信息还是退出界面
        DialogHelper.showActionButtonDialog(
                this,
                getString(R.string.modify_info),
                getString(R.string.do_save_tip),
                (dialog, which) -> modifyDoctorInfo(),
                (dialog, which) -> finish()
        );
    }

    /**
     * 修改医生信息
     */
    private void modifyDoctorInfo() {
        // finish runs only in the success callback. The last callback dismisses the running
        // dialog, so a failed request leaves the screen open with the edits kept.
        showRunningDialog();

        startTask(
                PersonalBiz.putDoctorInfo(mDoctorInfoParam),
                response -> {
                    EventBus.getDefault().post(new UpdateDoctorInfoEvent());
                    finish();
                },
                () -> {
                    dismissRunningDialog();
                }
        );
    }


    /**
     * Runs on the main thread because it sets view text. Only the shown text changes: mDoctorInfo
     * and the parameter stay as they were, so a later save still compares against the old values.
     * UpdateDoctorInfoEvent is then posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyRealNameEvent(ModifyRealNameEvent event) {
        edtHospital.setText(event.hospitalName);
        edtDepartment.setText(event.departName);
        tvJobTitle.setText(event.doctorTitle.name);

        EventBus.getDefault().post(new UpdateDoctorInfoEvent());
    }
}
