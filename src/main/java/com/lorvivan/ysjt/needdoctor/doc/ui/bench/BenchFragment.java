/*
 * Shows the doctor's workbench: a profile header, income and patient counts, a sign-in icon, a dot
 * for new IM messages and a marker for unfinished phone orders. Statistics are fetched through
 * startTask and cached in mBenchStatistics. initBenchView copies that cache into the views, so it
 * runs once at setup with whatever is cached and again after every fetch. Sticky EventBus events
 * refetch the statistics when the bench tab is selected and fill the name and avatar from doctor
 * info. Buttons route to other screens through RouterHelper, and the phone-order marker is queried
 * again on each resume.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.BenchStatistics;
import com.lorvivan.ysjt.needdoctor.doc.type.event.GetDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.MainBottomNavigationEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.ScoreEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BenchFragment extends BaseDialogFragment {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_patient_total)
    TextView tvPatientTotal;
    @BindView(R.id.tv_patient_today)
    TextView tvPatientToday;
    @BindView(R.id.tv_visit_service)
    TextView tvVisitService;
    @BindView(R.id.tv_online_consult)
    TextView tvOnlineConsult;
    @BindView(R.id.iv_dot_consult)
    ImageView ivDotConsult;
    @BindView(R.id.iv_phone_consult)
    ImageView ivPhoneConsult;
    /**
     * Last statistics returned by the server; while it is null the sign-in icon stays hidden.
     */
    private BenchStatistics mBenchStatistics;
    /**
     * Kept so onDestroy removes the same listener instance that initView registered with the IM
     * SDK.
     */
    private TIMMessageListener mMessageListener;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_bench;
    }

    @Override
    protected void initView(View view) {
        setNeedOnBus(true);
        // Runs before any fetch, so with nothing cached it only hides the sign-in icon.
        initBenchView();

        // Any delivered IM message with at least one entry shows the consult dot. The null check
        // covers messages arriving after the views have been unbound. Returning false does not
        // consume the messages. The listener is removed again in onDestroy.
        mMessageListener = msgs -> {
            if (ivDotConsult != null && msgs.size() > 0)
                ivDotConsult.setVisibility(View.VISIBLE);
            return false;
        };
        TIMManager.getInstance().addMessageListener(mMessageListener);

        getBenchStatistics();
        getPhoneOrderUnfinished();
    }

    @Override
    public void onDestroy() {
        // Unregisters the IM listener so the SDK no longer calls into this fragment after it is
        // destroyed.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on each resume, so coming back from another screen refreshes the phone-order
        // marker.
        getPhoneOrderUnfinished();
    }

    private void initBenchView() {
        if (mBenchStatistics != null) {
            ivSignIn.setVisibility(View.VISIBLE);
            // Sign-in stays clickable only while isSign is false; with isSign true the icon is
            // visible but disabled.
            ivSignIn.setEnabled(!mBenchStatistics.isSign);
            // Income values go through NumberUtil.formatFloat; the four counts below are shown as
            // plain integers.
            tvTotalIncome.setText(NumberUtil.formatFloat(mBenchStatistics.incomeTotal));
            tvTodayIncome.setText(NumberUtil.formatFloat(mBenchStatistics.incomeToday));
            tvPatientToday.setText(String.valueOf(mBenchStatistics.patientCountTodayNew));
            tvPatientTotal.setText(String.valueOf(mBenchStatistics.patientCount));
            tvVisitService.setText(String.valueOf(mBenchStatistics.dispatchConsult));
            tvOnlineConsult.setText(String.valueOf(mBenchStatistics.onlineConsultCount));
        } else {
            // With no statistics only the sign-in icon changes; the text views keep whatever text
            // they already had.
            ivSignIn.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so a navigation event posted before this fragment subscribed is still delivered;
     * only the bench index triggers a refetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMainBottomNavigationEvent(MainBottomNavigationEvent event) {
        if (event.index == MainActivity.INDEX_BENCH) {
            getBenchStatistics();
        }
    }

    /**
     * Also sticky, so the header fills from the last doctor info posted even if it arrived before
     * this fragment existed; event.doctorInfo must be non-null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetDoctorInfoEvent(GetDoctorInfoEvent event) {
        tvName.setText(event.doctorInfo.name);
        ImageHelper.load(civAvatar, event.doctorInfo.headUrl);
    }

    @OnClick({R.id.btn_online_consult, R.id.btn_visit_service, R.id.btn_fee_setting, R.id.iv_sign_in, R.id.btn_out_consultation_time, R.id.btn_phone_consult, R.id.btn_phone_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fee_setting:
                RouterHelper.gotoChargeSetting(getContext());
                break;
            case R.id.btn_online_consult:
                // Opening the conversation list hides the new-message dot; the IM listener shows
                // it again on the next delivered message.
                ivDotConsult.setVisibility(View.GONE);
                RouterHelper.gotoConversation(getContext());
                break;
            case R.id.iv_sign_in:
                signToday();
                break;
            case R.id.btn_phone_consult:
                RouterHelper.gotoPhoneConsult(getContext());
                break;
            case R.id.btn_phone_setting:
                RouterHelper.gotoCallSetting(getContext());
                break;
            case R.id.btn_out_consultation_time:
                break;
        }
    }

    public void getBenchStatistics() {
        startTask(BenchBiz.getBenchStatistics(), benchStatisticsResponse -> {
            // Replaces the cache with the response data and redraws; a null data value hides the
            // sign-in icon again.
            mBenchStatistics = benchStatisticsResponse.data;
            initBenchView();
        });
    }

    public void signToday() {
        // The dialog shown here is closed by dismissRunningDialog, passed as the last argument to
        // startTask.
        showRunningDialog();
        startTask(BenchBiz.signToday(), response -> {
                    ToastHelper.show(getContext(), R.string.sign_succeed);
                    // Disables the icon at once instead of waiting for a statistics refetch, then
                    // posts ScoreEvent so other subscribers can react to the sign-in.
                    ivSignIn.setEnabled(false);
                    EventBus.getDefault().post(new ScoreEvent());
                },
                this::dismissRunningDialog
        );
    }

    public void loopGetPhoneOrderUnfinished(int seconds) {
        // Calls getPhoneOrderUnfinished for each value delivered by
        // CommonBiz.loopBySeconds(seconds).
        startTask(CommonBiz.loopBySeconds(seconds), aLong -> getPhoneOrderUnfinished());
    }


    public void getPhoneOrderUnfinished() {
        startTask(BenchBiz.getPhoneOrderUnfinished(), response -> {
            // The marker shows for any count above zero; for example 2 shows it and 0 hides it.
            int count = response.data;
            ivPhoneConsult.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }
}
