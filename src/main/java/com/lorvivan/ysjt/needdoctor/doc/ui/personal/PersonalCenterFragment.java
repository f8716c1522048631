/*
 * Drives the doctor's personal center screen, showing name, avatar, today's, remaining and total
 * earnings and the available score, and routing taps to other pages. Data arrives along three
 * paths. initView reads the cached doctor info and requests both score and earnings. EventBus
 * subscriptions refresh earnings, name, avatar and score when their events arrive. onResume posts
 * UpdateDoctorInfoEvent every time. The qrcode dialog is built lazily, once, from mDoctorInfo as
 * it stands at that moment.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.DialogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountEarning;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.event.GetDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.MainBottomNavigationEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.ScoreEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.UpdateDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：个人中心
 * <p>
 */
public class PersonalCenterFragment extends BaseDialogFragment {

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_remain_income)
    TextView tvRemainIncome;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * Profile read by the qrcode tap and dialog; reloaded from LoginHelper on every
     * GetDoctorInfoEvent.
     */
    private DoctorInfo mDoctorInfo;
    /**
     * Null until the first earnings response arrives, and initAccountView draws nothing while it
     * is null.
     */
    private AccountEarning mAccountEarning;//账户收益
    /**
     * Created on the first successful qrcode tap and reused on later ones.
     */
    private MaterialDialog qrcodeDialog;

    /**
     * The body runs only while qrcodeDialog is null, so the dialog's views are filled from
     * mDoctorInfo once and later calls leave it as it is.
     */
    private void initQrcodeDialog() {
        if (qrcodeDialog == null) {
            qrcodeDialog = DialogHelper.getQrcodeDialog(getActivity());
            View customView = qrcodeDialog.getCustomView();
            // These locals come from the dialog's own layout and shadow the bound fields of the
            // same names.
            CircleImageView civAvatar = customView.findViewById(R.id.civ_avatar);
            TextView tvName = customView.findViewById(R.id.tv_name);
            TextView tvTitle = customView.findViewById(R.id.tv_title);
            TextView tvDepartment = customView.findViewById(R.id.tv_department);
            TextView tvHospital = customView.findViewById(R.id.tv_hospital);
            ImageView ivQrcode = customView.findViewById(R.id.iv_qrcode);

            // Without doctor info the dialog is still built and its button still wired; only the
            // texts and images stay as the layout sets them.
            if (mDoctorInfo != null) {
                ImageHelper.load(civAvatar, mDoctorInfo.headUrl);
                ImageHelper.load(ivQrcode, mDoctorInfo.sceneQrcodeUrl);
                tvName.setText(mDoctorInfo.name);
                tvHospital.setText(mDoctorInfo.hospitalName);
                tvDepartment.setText(mDoctorInfo.departName);
                tvTitle.setText(mDoctorInfo.titleName);
            }
            customView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qrcodeDialog != null) {
                        qrcodeDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void initView(View view) {
        // Asks the base class to put this fragment on the event bus, which the @Subscribe methods
        // below rely on.
        setNeedOnBus(true);
        mDoctorInfo = LoginHelper.getDoctorInfo(getActivity());
        getScore();
        getAccountEarning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including returns from the pages opened by the taps below.
        EventBus.getDefault().post(new UpdateDoctorInfoEvent());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_personal_center;
    }

    @OnClick({R.id.tv_my_fans, R.id.layout_my_message, R.id.tv_setting_center, R.id.tv_draw_record,
            R.id.tv_draw_center, R.id.layout_user, R.id.tv_income_detail, R.id.tv_invite_friend, R.id.iv_qrcode})
    public void onViewClicked(View view) {
        // Every id in @OnClick has a case; eight of the nine just open a page through
        // RouterHelper.
        switch (view.getId()) {
            case R.id.layout_user://用户信息
                RouterHelper.gotoMyInfo(getContext());
                break;
            case R.id.tv_income_detail://收益明细
                RouterHelper.gotoIncomeDetail(getContext());
                break;
            case R.id.tv_setting_center://设置中心
                RouterHelper.gotoSettingCenter(getContext());
                break;
            case R.id.tv_draw_center://提现中心
                RouterHelper.gotoDrawCenter(getContext());
                break;
            case R.id.tv_draw_record://提现记录
                RouterHelper.gotoDrawRecord(getContext());
                break;
            case R.id.tv_invite_friend://邀请好友
                RouterHelper.gotoInviteFriend(getContext());
                break;
            case R.id.tv_my_fans://我的粉丝
                RouterHelper.gotoMyFans(getContext());
                break;
            case R.id.layout_my_message://我的消息
                RouterHelper.gotoMyMessage(getContext());
                break;
            case R.id.iv_qrcode://我的二维码
                // Only a verified doctor gets the dialog, others get the qrcode_error toast.
                // initQrcodeDialog runs first so qrcodeDialog is set before show.
                if (mDoctorInfo.isVerifySuccess()) {
                    initQrcodeDialog();
                    qrcodeDialog.show();
                } else {
                    ToastHelper.show(getActivity(), R.string.qrcode_error);
                }
                break;
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. Only an index equal to
     * MainActivity.INDEX_PERSONAL_CENTER triggers a new earnings request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMainBottomNavigationEvent(MainBottomNavigationEvent event) {
        //个人中心页面，重新请求账户余额
        if (event.index == MainActivity.INDEX_PERSONAL_CENTER) {
            getAccountEarning();
        }
    }

    /**
     * 获取医生个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetDoctorInfoEvent(GetDoctorInfoEvent event) {
        // Name and avatar come from the event, while mDoctorInfo is reread from LoginHelper rather
        // than taken from the event.
        tvName.setText(event.doctorInfo.name);
        ImageHelper.load(civAvatar, event.doctorInfo.headUrl);
        mDoctorInfo = LoginHelper.getDoctorInfo(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreEvent(ScoreEvent scoreEvent) {
        // Not sticky, so only ScoreEvents posted while registered reload the score.
        getScore();
    }

    /**
     * 获取账户余额信息
     */
    private void getAccountEarning() {
        // The running dialog opens before the request and the third callback closes it; the second
        // stores the data and redraws the three income fields.
        showRunningDialog();
        startTask(PersonalBiz.getAccountEarning(), response -> {
            mAccountEarning = response.data;
            initAccountView();
        }, () -> {
            dismissRunningDialog();
        });
    }

    /**
     * 获取积分
     */
    private void getScore() {
        // No running dialog here; the text is the score_num string filled with
        // response.data.available.
        startTask(PersonalBiz.getScore(), response -> tvScore.setText(getString(R.string.score_num, response.data.available)));
    }

    /**
     * 初始化账户余额视图
     */
    private void initAccountView() {
        if (mAccountEarning != null) {
            tvTodayIncome.setText(NumberUtil.formatFloat(mAccountEarning.todayEarning));
            tvTotalIncome.setText(NumberUtil.formatFloat(mAccountEarning.totalEarning));
            tvRemainIncome.setText(NumberUtil.formatFloat(mAccountEarning.balance));
        }
    }
}
