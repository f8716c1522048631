/*
 * Hosts the doctor app's three bottom-navigation tabs and starts the signed-in session. initView
 * binds the navigation listener and restores or creates the first tab. It then starts the
 * doctor-info request, the IM login and an update check, in that order. Tabs stay alive and are
 * toggled with hide/show transactions; the fragments array and lastShowFragment together record
 * which tab is visible, so every switch must update both. Event bus subscribers reload doctor info
 * or log out, and the back key needs a second press within two seconds to quit.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.LogHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.ToastHelper;
import com.lorvivan.ysjt.needdoctor.doc.helper.update.UpdateHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;
import com.lorvivan.ysjt.needdoctor.doc.type.event.GetDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.LogoutEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.MainBottomNavigationEvent;
import com.lorvivan.ysjt.needdoctor.doc.type.event.UpdateDoctorInfoEvent;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.BenchFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.patient.MyPatientFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.PersonalCenterFragment;
import com.lorvivan.ysjt.needdoctor.doc.util.BNVUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseDialogActivity {

    /**
     * Tab indexes double as positions in fragments and as fragment manager tags
     * (String.valueOf(index)), so they must stay 0..2 to match the array size.
     */
    public static final int INDEX_BENCH = 0;
    public static final int INDEX_MY_PATIENT = 1;
    public static final int INDEX_PERSONAL_CENTER = 2;

    /**
     * Slots fill lazily: at start only the bench tab is created, and the others are built the
     * first time they are selected, in switchFragment.
     */
    private BaseFragment[] fragments = new BaseFragment[3];

    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    /**
     * Index of the tab currently shown; switchFragment hides the fragment at this index, so it
     * must point to an added fragment.
     */
    private int lastShowFragment = 0;

    /**
     * Static, so it outlives this activity instance; the first back press sets it and mHandler
     * clears it two seconds later.
     */
    private static boolean isExit = false;

    /**
     * Reselecting the current tab does nothing but still returns true, so the item stays checked.
     * Only bench and personal-center switches post MainBottomNavigationEvent; the patient tab
     * posts nothing. An unknown id returns false and the selection is left unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_bench:
                if (lastShowFragment != INDEX_BENCH) {
                    switchFragment(lastShowFragment, INDEX_BENCH);
                    lastShowFragment = INDEX_BENCH;
                    EventBus.getDefault().post(new MainBottomNavigationEvent(INDEX_BENCH));
                }
                return true;
            case R.id.navigation_patient:
                if (lastShowFragment != INDEX_MY_PATIENT) {
                    switchFragment(lastShowFragment, INDEX_MY_PATIENT);
                    lastShowFragment = INDEX_MY_PATIENT;
                }
                return true;
            case R.id.navigation_personal:
                if (lastShowFragment != INDEX_PERSONAL_CENTER) {
                    switchFragment(lastShowFragment, INDEX_PERSONAL_CENTER);
                    lastShowFragment = INDEX_PERSONAL_CENTER;
                    EventBus.getDefault().post(new MainBottomNavigationEvent(INDEX_PERSONAL_CENTER));
                }
                return true;
        }
        return false;
    };


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Turns on event bus registration in the base class so the @Subscribe methods below
        // receive logout and info-update events.
        setNeedOnBus(true);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BNVUtil.disableShiftMode(navigation);

        initFragments();

        // The busy dialog opens before the request; getDoctorInfo passes dismissRunningDialog to
        // startTask as its second callback.
        showRunningDialog();
        getDoctorInfo();
        loginTimUser();
        UpdateHelper.getInstance().doUpdateCheckRequest(this, false);
    }

    /**
     * 登录腾讯
     */
    private void loginTimUser() {
        // Each listener's init takes the config and the chain passes one config through, which is
        // set on TIMManager before loginIm is called.
        TIMUserConfig userConfig = new TIMUserConfig();

        //设置刷新监听
        RefreshEvent refreshEvent = RefreshEvent.getInstance();
        refreshEvent.init(userConfig);

        // 设置用户状态变更事件监听
        userConfig = FriendshipEvent.getInstance().init(userConfig);

        userConfig = GroupEvent.getInstance().init(userConfig);

        userConfig = MessageEvent.getInstance().init(userConfig);

        TIMManager.getInstance().setUserConfig(userConfig);

        //登录
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                LogHelper.e("login error : code " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                PushUtil.getInstance(); //初始化push
                MessageEvent.getInstance(); //初始化消息监听

                LogHelper.e("login onSuccess ");
            }
        });
    }

    private void initFragments() {
        // A recreated activity gets its tabs back from the fragment manager, tagged by index, and
        // keeps the one that was showing.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragments[i] != null && !fragments[i].isHidden()) {
                lastShowFragment = i;
            }
        }
        // If the bench fragment was restored, this is a recreation: lastShowFragment already came
        // from the loop and nothing is added. Otherwise, on a fresh start, the bench tab is added
        // with tag "0" and shown.
        if (fragments[INDEX_BENCH] == null) {
            fragments[INDEX_BENCH] = getFragment(INDEX_BENCH);
        } else {
            return;
        }
        lastShowFragment = INDEX_BENCH;
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content,
                fragments[INDEX_BENCH], String.valueOf(INDEX_BENCH)).show(fragments[INDEX_BENCH]).commit();
    }

    /**
     * Returns null for any index other than the three tab constants.
     */
    private BaseFragment getFragment(int index) {
        BaseFragment fragment = null;
        switch (index) {
            case INDEX_BENCH:
                fragment = new BenchFragment();
                break;
            case INDEX_MY_PATIENT:
                fragment = new MyPatientFragment();
                break;
            case INDEX_PERSONAL_CENTER:
                fragment = new PersonalCenterFragment();
                break;
        }
        return fragment;
    }

    /**
     * Only runs the transaction and does not touch lastShowFragment; the caller must set it to
     * index afterwards, as the listener does. The isAdded check keeps a fragment restored by the
     * manager from being added a second time.
     */
    public void switchFragment(int lastIndex, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);//隐藏上个Fragment
        if (fragments[index] == null) {
            fragments[index] = getFragment(index);
        }
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.layout_content, fragments[index], String.valueOf(index));
        }
        // commitAllowingStateLoss lets a switch commit even after state has been saved, at the
        // cost of that switch not surviving recreation.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * Saves the fetched info locally and then posts it sticky, so tab fragments that register
     * later still get the latest GetDoctorInfoEvent. It runs again on each UpdateDoctorInfoEvent.
     */
    private void getDoctorInfo() {
        startTask(PersonalBiz.getDoctorInfo(), (Response<DoctorInfo> doctorInfoResponse) -> {
            LoginHelper.saveDoctorInfo(MainActivity.this, doctorInfoResponse.data);
            EventBus.getDefault().postSticky(new GetDoctorInfoEvent(doctorInfoResponse.data));
        }, this::dismissRunningDialog);
    }

    /**
     * Any message clears the exit flag; exit() sends one after 2000 ms, which sets the window for
     * the second back press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        LoginHelper.logout(this);
        RouterHelper.gotoLogin(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDoctorInfoEvent(UpdateDoctorInfoEvent updateDoctorInfoEvent) {
        getDoctorInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to exit() instead of super.onKeyDown, so the default back handling is not
        // started here; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The first press shows the tip and arms the reset. A second press before the reset finishes
     * and ends the process. Example: presses at 0 s and 1.5 s quit; presses at 0 s and 2.5 s just
     * show the tip twice.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastHelper.show(this, R.string.exit_tip);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
