/*
 * Starts each screen of the app with an explicit Intent and puts the arguments that screen reads
 * into extras keyed by ExtraParam constants. Methods that take an Activity use
 * startActivityForResult with a RequestCode, so the calling activity's onActivityResult sees the
 * outcome; the others call startActivity on any Context. None of them adds FLAG_ACTIVITY_NEW_TASK,
 * so the Context passed should be an Activity. gotoChatDetail works differently: it opens a
 * one-to-one IM conversation through the chat module rather than naming an activity here.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.timchat.model.NomalConversation;
import com.lorvivan.ysjt.needdoctor.doc.constant.ExtraParam;
import com.lorvivan.ysjt.needdoctor.doc.constant.RequestCode;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientInfo;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.CallSettingActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.ChargeSettingActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.ConversationActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.PhoneConsultActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.bench.PhoneOrderDetailActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.ForgetPasswordActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.LoginActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.RealNameActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.RegisterActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.RegisterNewActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.ResetPasswordActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.patient.MedicalHistoryActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.patient.PatientListActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.ChangePasswordActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.DrawCenterActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.DrawRecordActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.IncomeDetailActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.InviteFriendActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.MyFansActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.MyInfoActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.MyMessageActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.personal.SettingCenterActivity;

/**
 * 页面跳转集合
 */

public class RouterHelper {

    public static void gotoForgetPassword(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    public static void gotoChargeSetting(Context context) {
        context.startActivity(new Intent(context, ChargeSettingActivity.class));
    }

    /**
     * Passes the phone and verification code on to the reset screen; its result comes back under
     * CODE_RESET_PASSWORD.
     */
    public static void gotoResetPassword(Activity activity, String phone, String code) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra(ExtraParam.PHONE, phone);
        intent.putExtra(ExtraParam.CODE, code);
        activity.startActivityForResult(intent, RequestCode.CODE_RESET_PASSWORD);
    }

    public static void gotoRegister(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * Follows the same pattern as gotoResetPassword: the phone and code travel as PHONE and CODE
     * extras, and the caller gets the register outcome through CODE_REGISTER.
     */
    public static void gotoRegisterNew(Activity activity, String phoneNumber, String mobileCode) {
        Intent intent = new Intent(activity, RegisterNewActivity.class);
        intent.putExtra(ExtraParam.PHONE, phoneNumber);
        intent.putExtra(ExtraParam.CODE, mobileCode);
        activity.startActivityForResult(intent, RequestCode.CODE_REGISTER);
    }

    /**
     * Shortcut for the login flow that sets position to RealNameActivity.POSITION_LOGIN; callers
     * that need another position use the three-argument form.
     */
    public static void gotoRealName(Context context, String phoneNumber) {
        gotoRealName(context, phoneNumber, RealNameActivity.POSITION_LOGIN);
    }

    /**
     * Unlike the Activity-based routes, this one requests no result, so the caller gets nothing
     * back when the real-name screen ends.
     */
    public static void gotoRealName(Context context, String phoneNumber, int position) {
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra(ExtraParam.PHONE, phoneNumber);
        intent.putExtra(ExtraParam.POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Starts MainActivity without clearing the back stack, so earlier screens stay beneath it
     * unless the caller finishes them.
     */
    public static void gotoMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void gotoMyInfo(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    public static void gotoIncomeDetail(Context context) {
        context.startActivity(new Intent(context, IncomeDetailActivity.class));
    }

    public static void gotoSettingCenter(Context context) {
        context.startActivity(new Intent(context, SettingCenterActivity.class));
    }

    /**
     * Needs an Activity because the change-password result returns under CODE_CHANGE_PASSWORD.
     */
    public static void gotoChangePassword(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChangePasswordActivity.class), RequestCode.CODE_CHANGE_PASSWORD);
    }

    public static void gotoDrawCenter(Context context) {
        context.startActivity(new Intent(context, DrawCenterActivity.class));
    }

    public static void gotoDrawRecord(Context context) {
        context.startActivity(new Intent(context, DrawRecordActivity.class));
    }

    public static void gotoInviteFriend(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    public static void gotoMyMessage(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    public static void gotoMyFans(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }

    public static void gotoLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void gotoConversation(Context context) {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    public static void gotoCallSetting(Context context) {
        context.startActivity(new Intent(context, CallSettingActivity.class));
    }

    public static void gotoPhoneConsult(Context context) {
        context.startActivity(new Intent(context, PhoneConsultActivity.class));
    }

    /**
     * Puts id, title and number into the ID, TITLE and NUMBER extras. Because number is an int and
     * id a long, the receiver must read each one with the getter of the matching type.
     */
    public static void gotoPatientList(Context context, long id, String title, int number) {
        Intent intent = new Intent(context, PatientListActivity.class);
        intent.putExtra(ExtraParam.ID, id);
        intent.putExtra(ExtraParam.TITLE, title);
        intent.putExtra(ExtraParam.NUMBER, number);
        context.startActivity(intent);
    }

    /**
     * Puts the PatientInfo object itself into the OBJECT extra, which compiles only because the
     * type is Serializable or Parcelable.
     */
    public static void gotoMedicalHistory(Activity activity, PatientInfo item) {
        Intent intent = new Intent(activity, MedicalHistoryActivity.class);
        intent.putExtra(ExtraParam.OBJECT, item);
        activity.startActivity(intent);
    }

    /**
     * Passes both the order id and the list position as extras, with no result requested.
     */
    public static void gotoPhoneOrderDetail(Context context, long id, int position) {
        Intent intent = new Intent(context, PhoneOrderDetailActivity.class);
        intent.putExtra(ExtraParam.ID, id);
        intent.putExtra(ExtraParam.POSITION, position);
        context.startActivity(intent);
    }

    public static void gotoChatDetail(Context context, String identifier) {
        // Asks the IM SDK for the one-to-one (C2C) conversation with this identifier, wraps it in
        // the chat module's NomalConversation and lets that wrapper open the chat screen.
        TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identifier);
        NomalConversation nomalConversation = new NomalConversation(timConversation);
        nomalConversation.navToDetail(context);
    }
}
