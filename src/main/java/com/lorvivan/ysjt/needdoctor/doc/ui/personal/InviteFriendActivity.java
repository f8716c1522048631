/*
 * Shows the doctor's referral code and referral statistics. The code is read from locally stored
 * doctor info when the view is set up. One request then fetches the referral count and referral
 * earnings, which fill the other two labels when the response arrives.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorReferral;
import com.lorvivan.ysjt.needdoctor.doc.ui.TitleFragment;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseDialogActivity;
import com.lorvivan.ysjt.needdoctor.doc.util.NumberUtil;

/**
 * 邀请好友
 */

public class InviteFriendActivity extends BaseDialogActivity {
  @BindView(R.id.tv_code)
  TextView tvCode;
  @BindView(R.id.tv_invite_num)
  TextView tvInviteNum;
  @BindView(R.id.tv_invite_award)
  TextView tvInviteAward;

  TitleFragment fragmentTitle;
  private DoctorInfo mDoctorInfo;
  private DoctorReferral mDoctorReferral;

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_invite_friend;
  }

  @Override
  protected void initView() {
    fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
    fragmentTitle.setTitle(getString(R.string.invite_friend));
    fragmentTitle.setCanBack(true);
    fragmentTitle.setTheme(TitleFragment.THEME_BLUE);

    mDoctorInfo = LoginHelper.getDoctorInfo(this);
    // Without stored doctor info, the code label keeps whatever text the layout gives it.
    if (mDoctorInfo != null) {
      tvCode.setText(mDoctorInfo.referralCode);
    }

    getDoctorReferral();
  }

  private void getDoctorReferral() {
    // No running dialog is shown for this request; the labels keep their layout text until it
    // returns.
    startTask(PersonalBiz.getDoctorReferral(), response -> {
      mDoctorReferral = response.data;
      initReferralView();
    });
  }

  private void initReferralView() {
    // A null data field leaves both labels untouched; referralCount is shown as plain digits and
    // referralEarn through number formatting.
    if (mDoctorReferral != null) {
      tvInviteNum.setText(String.valueOf(mDoctorReferral.referralCount));
      tvInviteAward.setText(NumberUtil.formatFloat(mDoctorReferral.referralEarn));
    }
  }
}
