/*
 * Static pass-throughs for the doctor's profile, earnings, withdrawal, message and follower
 * requests. Each method takes the API object from HttpManager.getInstance().getHttpApi() and
 * returns its Observable unchanged. Paged calls fix the page size to Constant.SIZE. The earnings,
 * balance, balance record and message calls also send AccountConstant.ACCOUNT_TYPE_DOCTOR as the
 * account type. addFansCare is the only method that builds a request object itself; the other
 * methods forward arguments or objects built by the caller.
 */
package com.lorvivan.ysjt.needdoctor.doc.api.biz;

import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.Constant;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalance;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalanceRecord;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountEarning;
import com.lorvivan.ysjt.needdoctor.doc.type.AlipayBind;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfoParam;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorReferral;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawApply;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawRecord;
import com.lorvivan.ysjt.needdoctor.doc.type.Fans;
import com.lorvivan.ysjt.needdoctor.doc.type.FansParam;
import com.lorvivan.ysjt.needdoctor.doc.type.Score;
import com.lorvivan.ysjt.needdoctor.doc.type.SysMessage;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;

import rx.Observable;

/**
 * @Description: 用户模块
 */
public class PersonalBiz {

    /**
     * 获取医生信息
     *
     * @return Observable
     */
    public static Observable<Response<DoctorInfo>> getDoctorInfo() {
        // Returns a single DoctorInfo, while changes are sent by putDoctorInfo through the
        // separate DoctorInfoParam type.
        return HttpManager.getInstance().getHttpApi().getDoctorInfo();
    }

    /**
     * 获取字典医生职称
     *
     * @return Observable
     */
    public static Observable<ListResponse<Dict>> getDoctorTitles() {
        // The titles come back as Dict entries, the same list type that BenchBiz.getDoctorCharge
        // returns.
        return HttpManager.getInstance().getHttpApi().getDoctorTitles();
    }

    /**
     * 修改医生信息
     *
     * @param doctorInfoParam
     * @return Observable
     */
    public static Observable<Response> putDoctorInfo(DoctorInfoParam doctorInfoParam) {
        // The caller fills in the DoctorInfoParam, and the reply has no typed body.
        return HttpManager.getInstance().getHttpApi().putDoctorInfo(doctorInfoParam);
    }

    /**
     * 账户收益
     *
     * @return Observable
     */
    public static Observable<Response<AccountEarning>> getAccountEarning() {
        // The only argument sent is the doctor account type constant.
        return HttpManager.getInstance().getHttpApi().getAccountEarning(AccountConstant.ACCOUNT_TYPE_DOCTOR);
    }

    /**
     * 获取账户余额
     *
     * @return Observable
     */
    public static Observable<Response<AccountBalance>> getAccountBalance() {
        // Sends the same account type constant as getAccountEarning and no other arguments.
        return HttpManager.getInstance().getHttpApi().getAccountBalance(AccountConstant.ACCOUNT_TYPE_DOCTOR);
    }

    /**
     * 获取账户余额明细
     *
     * @param pageNo    当前页
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return Observable
     */
    public static Observable<Response<AccountBalanceRecord>> getAccountBalanceRecords(int pageNo, String beginTime, String endTime) {
        // Arguments go in the order page, Constant.SIZE, account type, beginTime, endTime, and the
        // time strings are not parsed or checked here. Unlike the other paged calls, the result is
        // a single Response rather than a ListResponse.
        return HttpManager.getInstance().getHttpApi().getAccountBalanceRecords(pageNo, Constant.SIZE, AccountConstant.ACCOUNT_TYPE_DOCTOR, beginTime, endTime);
    }

    /**
     * 获取系统消息
     *
     * @param pageNo 当前分页
     * @return Observable
     */
    public static Observable<ListResponse<SysMessage>> getMessage(int pageNo) {
        // Messages are paged with Constant.SIZE and sent with the doctor account type.
        return HttpManager.getInstance().getHttpApi().getMessage(pageNo, Constant.SIZE, AccountConstant.ACCOUNT_TYPE_DOCTOR);
    }

    /**
     * 查询提现记录
     *
     * @param pageNo    当前页
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return Observable
     */
    public static Observable<ListResponse<DrawRecord>> getDrawRecords(int pageNo, String beginTime, String endTime) {
        // Unlike getAccountBalanceRecords, no account type is sent, and the time strings pass
        // through unchecked.
        return HttpManager.getInstance().getHttpApi().getDrawRecords(pageNo, Constant.SIZE, beginTime, endTime);
    }

    /**
     * 查个人好评
     *
     * @return Observable
     */
    public static Observable<Response<Score>> getScore() {
        // Takes no arguments and returns the Score as a single object.
        return HttpManager.getInstance().getHttpApi().getScore();
    }

    /**
     * 查询首页医生推荐
     *
     * @return Observable
     */
    public static Observable<Response<DoctorReferral>> getDoctorReferral() {
        // Returns one DoctorReferral object, not a list.
        return HttpManager.getInstance().getHttpApi().getDoctorReferral();
    }

    /**
     * 获取粉丝列表
     *
     * @param pageNo 当前页
     * @return Observable
     */
    public static Observable<ListResponse<Fans>> getDoctorFans(int pageNo) {
        // Paged with Constant.SIZE, so only the page number comes from the caller.
        return HttpManager.getInstance().getHttpApi().getDoctorFans(pageNo, Constant.SIZE);
    }

    /**
     * 关联账号支付宝
     *
     * @param alipayBind AlipayBind
     * @return Observable
     */
    public static Observable<Response> bindAlipay(AlipayBind alipayBind) {
        // The AlipayBind object is sent as the caller built it, and getBindAlipay reads back the
        // same type.
        return HttpManager.getInstance().getHttpApi().bindAlipay(alipayBind);
    }

    /**
     * 获取绑定支付宝信息
     *
     * @return Observable
     */
    public static Observable<Response<AlipayBind>> getBindAlipay() {
        // The reply is typed as AlipayBind, the same type that bindAlipay sends.
        return HttpManager.getInstance().getHttpApi().getBindAlipay();
    }

    /**
     * 申请提现
     *
     * @param drawApply DrawApply
     * @return Observable
     */
    public static Observable<Response<Integer>> drawApply(DrawApply drawApply) {
        // The result of a withdrawal request is a bare Integer inside Response and is not
        // interpreted here.
        return HttpManager.getInstance().getHttpApi().drawApply(drawApply);
    }

    /**
     * 特别关注用户
     *
     * @param userId 用户id
     * @return Observable
     */
    public static Observable<Response> addFansCare(long userId) {
        // A new FansParam is built on each call, so userId is the only field set, and other fields
        // keep whatever values FansParam gives them.
        FansParam fansParam = new FansParam();
        fansParam.userId = userId;
        // Adding a follow sends the FansParam body, while delFansCare sends the bare userId.
        return HttpManager.getInstance().getHttpApi().addFansCare(fansParam);
    }

    /**
     * 取消特别关注用户
     *
     * @param userId 用户id
     * @return Observable
     */
    public static Observable<Response> delFansCare(long userId) {
        // Cancelling takes the same long userId that addFansCare wraps in FansParam.
        return HttpManager.getInstance().getHttpApi().delFansCare(userId);
    }

    /**
     * 取集合圈配置
     *
     * @return Observable
     */
    public static Observable<Response<Integer>> getDrawMeet() {
        // Returns an Integer inside Response, and this method does not interpret its value.
        return HttpManager.getInstance().getHttpApi().getDrawMeet();
    }
}
