/*
 * Runs the doctor real-name verification form. Name, ID number, hospital, department and job title
 * come from the form, and four photos are each compressed, shown and uploaded to OSS; everything
 * is then posted as one RealNameAuthentication request. Tapping a photo slot stores its index in
 * mIndex before the picker opens. The picked image flows from onActivityResult through
 * compressImage to uploadPhoto, and only a finished upload writes that slot's URL into the shared
 * request. The position extra chooses what a successful submit does: open the main screen after
 * login, or post an event from the profile, where earlier data is first fetched to fill the form.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.ConfigKey;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.oss.OssManager;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthentication;
import com.lorvivan.ysjt.needdoctor.doc.type.event.ModifyRealNameEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.FileUtil;
import com.lorvivan.ysjt.needdoctor.doc.util.NoCropPhotoUtil;
import com.lorvivan.ysjt.needdoctor.doc.util.VerifyUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class RealNameActivity extends BaseDialogActivity {

    @BindView(R.id.iv_identity_card_front)
    ImageView ivIdentityCardFront;
    @BindView(R.id.iv_identity_card_behind)
    ImageView ivIdentityCardBehind;
    @BindView(R.id.iv_certificate_first)
    ImageView ivCertificateFirst;
    @BindView(R.id.iv_certificate_second)
    ImageView ivCertificateSecond;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_identity)
    EditText edtIdentity;
    @BindView(R.id.edt_hospital)
    EditText edtHospital;
    @BindView(R.id.edt_department)
    EditText edtDepartment;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_upload_identity)
    TextView tvUploadIdentity;
    @BindView(R.id.tv_upload_identity_tip)
    TextView tvUploadIdentityTip;
    @BindView(R.id.layout_upload_identity)
    LinearLayout layoutUploadIdentity;
    @BindView(R.id.v_upload_identity)
    View vUploadIdentity;

    /**
     * Request body shared by the whole screen: upload callbacks, the prefill from earlier data and
     * realNameAuth all write into it, and putRealNameAuthentication posts it as it stands.
     */
    private RealNameAuthentication mRealNameAuthentication;
    /**
     * Title chosen in the dialog or matched from earlier data; realNameAuth refuses to submit
     * while it is null or has an empty code.
     */
    private Dict mDoctorTitle;
    TitleFragment fragmentTitle;
    Dialog titleDialog;
    Dialog photoDialog;
    /**
     * doctorTitleNames is built only from the server response, in the same order as doctorTitles,
     * so a dialog position indexes doctorTitles directly. doctorTitles may also come from the
     * cached config list before that response arrives.
     */
    private List<String> doctorTitleNames;
    private List<Dict> doctorTitles;
    private String mPhone;
    /**
     * Taken from the POSITION extra; it is 0 when the extra is missing, and then a successful
     * submit just finishes without routing or posting an event.
     */
    private int mPosition;
    private RealNameAuthInfo mRealNameAuthInfo;
    public static final int POSITION_LOGIN = 1;
    public static final int POSITION_MY_INFO = 2;
    /**
     * Slot of the last tapped photo area, one of the INDEX_ constants; compressImage and
     * uploadPhoto read it to know which image view and request field to fill.
     */
    private int mIndex;
    private static final int INDEX_ID_CARD_FRONT = 0;
    private static final int INDEX_ID_CARD_BEHIND = 1;
    private static final int INDEX_CERTIFICATE_FIRST = 2;
    private static final int INDEX_CERTIFICATE_SECOND = 3;
    private static final int INDEX_HAND_JOB_CERTIFICATE = 4;
    private NoCropPhotoUtil photoUtils;

    public void showTitleDialog() {
        // Until the titles have loaded a tap asks for them again and shows nothing.
        if (doctorTitleNames == null) {
            getDoctorTitles();
            return;
        }
        if (titleDialog == null) {
            // The dialog is built once with the list at that moment and then reused; picking row n
            // takes doctorTitles.get(n), which relies on the names and the titles sharing one
            // order.
            titleDialog = DialogHelper.getListDialog(this, R.string.job_title, doctorTitleNames, (dialog, itemView, position, text) -> {
                mDoctorTitle = doctorTitles.get(position);
                tvJobTitle.setText(mDoctorTitle.name);
                dialog.dismiss();
            });
        }

        titleDialog.show();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView() {
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitle(getString(R.string.real_name_title_verify));
        fragmentTitle.setCanBack(true);
        mRealNameAuthentication = new RealNameAuthentication();
        // The picker hands back a Uri and a type; the type is ignored and the target slot comes
        // from mIndex instead. A null Uri, or one with an empty path, is dropped.
        photoUtils = new NoCropPhotoUtil(new NoCropPhotoUtil.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri, int type) {
                if (null == uri || TextUtils.isEmpty(uri.getPath())) {
                    return;
                }
                compressImage(uri);
            }

            @Override
            public void onPhotoCancel() {

            }
        });
        // getData must run before tvPhone is set, since it reads mPhone from the intent. Titles
        // are fetched on every open, and the profile entry also loads the earlier verification so
        // the form can be prefilled.
        getData();
        tvPhone.setText(mPhone);
        getDoctorTitles();
        if (mPosition == POSITION_MY_INFO) {
            getRealNameAuthInfo();
        }
    }

    @OnClick({R.id.btn_commit, R.id.layout_identity_card_front, R.id.layout_identity_card_behind, R.id.layout_certificate_first, R.id.layout_certificate_second, R.id.tv_job_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                realNameAuth();
                break;
            case R.id.layout_certificate_first:
                // Each photo case stores its slot before opening the picker dialog, because the
                // result arrives later without saying which slot it was for.
                mIndex = INDEX_CERTIFICATE_FIRST;
                DialogHelper.showPhotoDialog(this, photoDialog, photoUtils);
                break;
            case R.id.layout_certificate_second:
                mIndex = INDEX_CERTIFICATE_SECOND;
                DialogHelper.showPhotoDialog(this, photoDialog, photoUtils);
                break;
            case R.id.layout_identity_card_behind:
                //上传身份证反面
                mIndex = INDEX_ID_CARD_BEHIND;
                DialogHelper.showPhotoDialog(this, photoDialog, photoUtils);
                break;
            case R.id.layout_identity_card_front:
                //上传身份证正面
                mIndex = INDEX_ID_CARD_FRONT;
                DialogHelper.showPhotoDialog(this, photoDialog, photoUtils);
                break;
            case R.id.tv_job_title:
                //选择职称
                showTitleDialog();
                break;
            default:
                break;
        }
    }

    private void getData() {
        if (null != getIntent()) {
            mPhone = getIntent().getStringExtra(ExtraParam.PHONE);
            mPosition = getIntent().getIntExtra(ExtraParam.POSITION, 0);
        }
        // The cached title list lets initRealNameView match a saved title code even if the network
        // fetch of titles has not finished yet.
        String doctorTitleJson = ConfigHelper.getInstance(this).loadKey(ConfigKey.DOCTOR_TITLE_LIST);
        if (!TextUtils.isEmpty(doctorTitleJson)) {
            Gson gson = new Gson();
            doctorTitles = gson.fromJson(doctorTitleJson, new TypeToken<ArrayList<Dict>>() {
            }.getType());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the photo util can turn a camera or gallery result into an onPhotoResult
        // call, which starts compressImage.
        photoUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    private void compressImage(Uri uri) {
        showRunningDialog();
        // mIndex is read only after compression completes, so it must still name the slot that was
        // tapped. A picture that does not decode gives a null bitmap, which is neither uploaded nor
        // shown.
        startTask(CommonBiz.compressImage(this, uri), bitmap -> {
            // The upload starts before the slot switch and copies mIndex itself, so the URL lands
            // in the same slot the preview shows.
            if (null != bitmap) {
                uploadPhoto(bitmap);
            }
            switch (mIndex) {
                case INDEX_ID_CARD_FRONT:
                    if (null != bitmap) {
                        ivIdentityCardFront.setImageBitmap(bitmap);
                    }
                    break;
                case INDEX_ID_CARD_BEHIND:
                    if (null != bitmap) {
                        ivIdentityCardBehind.setImageBitmap(bitmap);
                    }
                    break;
                case INDEX_CERTIFICATE_FIRST:
                    if (null != bitmap) {
                        ivCertificateFirst.setImageBitmap(bitmap);
                    }
                    break;
                case INDEX_CERTIFICATE_SECOND:
                    if (null != bitmap) {
                        ivCertificateSecond.setImageBitmap(bitmap);
                    }
                    break;
              default:
                    break;
            }
            dismissRunningDialog();
        }, e -> {
            // On a compression error nothing is shown or uploaded, and the slot keeps its previous
            // picture and URL.
            dismissRunningDialog();
        });
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(Bitmap bitmap) {
        try {
            // A null directory puts the temp file in the system temp directory. Quality 100 writes
            // the bitmap at full JPEG quality, and the file's MD5 becomes the object name, so
            // identical image bytes map to the same OSS key and URL.
            File file = File.createTempFile("temp_91doctor_img", ".jpg", null);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            String md5Name = FileUtil.getFileMd5Name(file);
            OSSAsyncTask task = OssManager.getInstance(this).asyncPutImage(md5Name, file.getPath());
            // The URL depends only on the MD5 name. It is recorded in the tapped slot once the put
            // has succeeded; a failed put shows its error. The temp file goes when the put ends.
            int index = mIndex;
            // Wrapping getResult in fromCallable defers the wait for the put until startTask
            // subscribes.
            startTask(Observable.fromCallable(task::getResult),
                    result -> setImgParam(index, OssManager.getOssUrl(md5Name)), this::defOnError, file::delete);
        } catch (IOException e) {
            e.printStackTrace();
            defOnError(e);
        }
    }

    /**
     * index selects the request field; any other index leaves the request unchanged.
     */
    private void setImgParam(int index, String imgUrl) {
        switch (index) {
            case INDEX_ID_CARD_FRONT:
                mRealNameAuthentication.idcardFront = imgUrl;
                break;
            case INDEX_ID_CARD_BEHIND:
                mRealNameAuthentication.idcardBack = imgUrl;
                break;
            case INDEX_CERTIFICATE_FIRST:
                mRealNameAuthentication.vocationalCertificate1 = imgUrl;
                break;
            case INDEX_CERTIFICATE_SECOND:
                mRealNameAuthentication.vocationalCertificate2 = imgUrl;
                break;
            default:
                break;
        }
    }

    /**
     * 进行实名验证
     */
    private void realNameAuth() {
        // Checks run in form order and stop at the first failure with a toast, and text fields
        // also take focus. Values checked so far are already written into mRealNameAuthentication;
        // the next attempt overwrites them.
        mRealNameAuthentication.name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(mRealNameAuthentication.name)) {
            ToastHelper.show(this, R.string.name_hint);
            edtName.requestFocus();
            return;
        }
        mRealNameAuthentication.idcard = edtIdentity.getText().toString().trim();
        try {
            // Any exception from validIDCard counts as invalid, and its message becomes the toast
            // text.
            VerifyUtil.validIDCard(mRealNameAuthentication.idcard);
        } catch (Exception e) {
            ToastHelper.show(this, e.getMessage());
            edtIdentity.requestFocus();
            return;
        }
        mRealNameAuthentication.hospitalName = edtHospital.getText().toString().trim();
        if (TextUtils.isEmpty(mRealNameAuthentication.hospitalName)) {
            ToastHelper.show(this, R.string.hospital_hint);
            edtHospital.requestFocus();
            return;
        }
        mRealNameAuthentication.departName = edtDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(mRealNameAuthentication.departName)) {
            ToastHelper.show(this, R.string.department_hint);
            edtDepartment.requestFocus();
            return;
        }
        // A non-empty code is required because the code, not the name, is what gets submitted.
        if (mDoctorTitle == null || TextUtils.isEmpty(mDoctorTitle.code)) {
            ToastHelper.show(this, R.string.job_title_hint);
            return;
        }
        mRealNameAuthentication.title = mDoctorTitle.code;
        // Photo URLs are set only by a finished upload or by the prefill from earlier data, so a
        // slot whose upload is still running fails here.
        if (TextUtils.isEmpty(mRealNameAuthentication.idcardFront)) {
            ToastHelper.show(this, R.string.error_upload_identity_card_front);
            return;
        }
        if (TextUtils.isEmpty(mRealNameAuthentication.idcardBack)) {
            ToastHelper.show(this, R.string.error_upload_identity_card_behind);
            return;
        }
        if (TextUtils.isEmpty(mRealNameAuthentication.vocationalCertificate1)) {
            ToastHelper.show(this, R.string.error_upload_certificate_first);
            return;
        }
        if (TextUtils.isEmpty(mRealNameAuthentication.vocationalCertificate2)) {
            ToastHelper.show(this, R.string.error_upload_certificate_second);
            return;
        }
        // The dialog shown here is dismissed by the last callback that putRealNameAuthentication
        // passes to startTask.
        showRunningDialog();
        putRealNameAuthentication();
    }

    /**
     * 上传实名认证信息
     */
    private void putRealNameAuthentication() {
        startTask(LoginBiz.postRealNameAuthentication(mRealNameAuthentication), response -> {
            // The response carries a token that replaces the saved one before routing.
            LoginHelper.saveToken(this, response.data);
            if (mPosition == POSITION_LOGIN) {
                RouterHelper.gotoMain(this);
            } else if (mPosition == POSITION_MY_INFO) {
                // The profile caller receives hospital, department and title through EventBus
                // rather than through a result intent.
                EventBus.getDefault().post(new ModifyRealNameEvent(mRealNameAuthentication.hospitalName, mRealNameAuthentication.departName, mDoctorTitle));
            }
            finish();
        }, () -> {
            dismissRunningDialog();
        });
    }

    private void getDoctorTitles() {
        // Replaces any cached doctorTitles with the server list and rebuilds doctorTitleNames in
        // the same order; until this succeeds, showTitleDialog keeps refetching instead of
        // showing.
        startTask(PersonalBiz.getDoctorTitles(), response -> {
            doctorTitles = response.data;
            doctorTitleNames = new ArrayList<>();
            for (Dict dict : doctorTitles) {
                doctorTitleNames.add(dict.name);
            }
        });
    }

    /**
     * 获取实名认证详情
     */
    private void getRealNameAuthInfo() {
        // The running dialog covers the fetch; initInfoView then fills the form from the response.
        showRunningDialog();
        startTask(LoginBiz.getRealNameAuthInfo(), response -> {
            mRealNameAuthInfo = response.data;
            initInfoView();
        }, () -> {
            dismissRunningDialog();
        });
    }

    private void initInfoView() {
        // Name and ID number are always filled. The ID card photo URLs are copied into the
        // request, so a resubmit passes the photo checks without uploading them again.
        if (null != mRealNameAuthInfo) {
            edtName.setText(mRealNameAuthInfo.name);
            edtIdentity.setText(mRealNameAuthInfo.idcard);
            // Only the failed-verification status leaves the form editable; any other status locks
            // name and ID and hides the ID upload area.
            if (mRealNameAuthInfo.status != AccountConstant.STATUS_VERIFY_FAILED) {//只允许修改状态为40的认证信息
                initRealNameView(false);
            } else {
                initRealNameView(true);
            }
            mRealNameAuthentication.idcardFront = mRealNameAuthInfo.idcardFront;
            mRealNameAuthentication.idcardBack = mRealNameAuthInfo.idcardBack;
        }
    }

    private void initRealNameView(boolean isEditable) {
        if (isEditable) {
            tvUploadIdentity.setVisibility(View.VISIBLE);
            tvUploadIdentityTip.setVisibility(View.VISIBLE);
            layoutUploadIdentity.setVisibility(View.VISIBLE);
            vUploadIdentity.setVisibility(View.VISIBLE);

            edtName.setEnabled(true);
            edtIdentity.setEnabled(true);
            tvErrorTip.setVisibility(View.VISIBLE);
            // checkRemark is shown as the error tip only for a failed verification.
            tvErrorTip.setText(mRealNameAuthInfo.checkRemark);
            edtHospital.setText(mRealNameAuthInfo.hospitalName);
            edtDepartment.setText(mRealNameAuthInfo.departName);
            // Matching needs doctorTitles from the cache or the fetch; without it mDoctorTitle
            // stays null and submit asks for a title. The loop does not stop early, so the last
            // matching code wins.
            if (null != doctorTitles) {
                for (Dict d : doctorTitles) {
                    if (d.code.equals(mRealNameAuthInfo.title)) {
                        mDoctorTitle = d;
                        tvJobTitle.setText(mDoctorTitle.name);
                    }
                }
            }
            ImageHelper.load(ivIdentityCardFront, mRealNameAuthInfo.idcardFront);
            ImageHelper.load(ivIdentityCardBehind, mRealNameAuthInfo.idcardBack);
            ImageHelper.load(ivCertificateFirst, mRealNameAuthInfo.vocationalCertificate1);
            ImageHelper.load(ivCertificateSecond, mRealNameAuthInfo.vocationalCertificate2);
            // Certificate URLs are copied only in this editable branch; in the locked branch they
            // stay unset until new ones are uploaded.
            mRealNameAuthentication.vocationalCertificate1 = mRealNameAuthInfo.vocationalCertificate1;
            mRealNameAuthentication.vocationalCertificate2 = mRealNameAuthInfo.vocationalCertificate2;
        } else {
            tvUploadIdentity.setVisibility(View.GONE);
            tvUploadIdentityTip.setVisibility(View.GONE);
            layoutUploadIdentity.setVisibility(View.GONE);
            vUploadIdentity.setVisibility(View.GONE);

            edtName.setEnabled(false);
            edtIdentity.setEnabled(false);
            tvErrorTip.setVisibility(View.GONE);
        }

    }

}
