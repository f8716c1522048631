/*
 * Static wrappers for the workbench requests: each method takes the API object from
 * HttpManager.getInstance().getHttpApi(), calls the matching method and returns its Observable
 * unchanged, with no threading, mapping or error handling added. Paged calls fix the page size to
 * Constant.SIZE, so callers pass only a page number. getTimUser adds the doctor account type. The
 * class keeps no state, so the order of calls is left to the callers.
 */
package com.lorvivan.ysjt.needdoctor.doc.api.biz;

import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.lorvivan.ysjt.needdoctor.doc.constant.AccountConstant;
import com.lorvivan.ysjt.needdoctor.doc.constant.Constant;
import com.lorvivan.ysjt.needdoctor.doc.type.BenchStatistics;
import com.lorvivan.ysjt.needdoctor.doc.type.Consult;
import com.lorvivan.ysjt.needdoctor.doc.type.Conversation;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneConsultConfig;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrderStatistics;
import com.lorvivan.ysjt.needdoctor.doc.type.TimUser;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;

import rx.Observable;

/**
 * @Description: 工作台模块
 */
public class BenchBiz {
    /**
     * 获取咨询费用
     *
     * @return Observable
     */
    public static Observable<ListResponse<Dict>> getDoctorCharge() {
        // No arguments are sent, so nothing in this method narrows which charge entries come back
        // as Dict items.
        return HttpManager.getInstance().getHttpApi().getDoctorCharge();
    }

    /**
     * 获取咨询列表
     *
     * @param pageNo 当前页
     * @return Observable
     */
    public static Observable<ListResponse<Conversation>> getConsultList(int pageNo) {
        // Only the page number comes from the caller; the page size is pinned to Constant.SIZE,
        // the same size getPhoneOrders uses.
        return HttpManager.getInstance().getHttpApi().getConsultList(pageNo, Constant.SIZE);
    }

    /**
     * 获取初始化数据
     *
     * @return Observable
     */
    public static Observable<Response<TimUser>> getTimUser() {
        // Sends AccountConstant.ACCOUNT_TYPE_DOCTOR as the account type, the same value
        // PersonalBiz sends for earnings, balance and messages.
        return HttpManager.getInstance().getHttpApi().getTimUser(AccountConstant.ACCOUNT_TYPE_DOCTOR);
    }

    /**
     * 获取工作台统计
     *
     * @return Observable
     */
    public static Observable<Response<BenchStatistics>> getBenchStatistics() {
        // Takes no parameters, and the statistics come back as one object in Response rather than
        // as a paged list.
        return HttpManager.getInstance().getHttpApi().getBenchStatistics();
    }

    /**
     * 签到
     *
     * @return Observable
     */
    public static Observable<Response> signToday() {
        // The reply is an untyped Response, so callers can check only whether the sign-in
        // succeeded, not any returned data.
        return HttpManager.getInstance().getHttpApi().signToday();
    }

    /**
     * 设置会话已看
     *
     * @param req Consult
     * @return Observable
     */
    public static Observable<Response> readConsult(Consult req) {
        // The Consult object is forwarded as it is, so which conversation is marked as read
        // depends on the fields the caller has set on it.
        return HttpManager.getInstance().getHttpApi().readConsult(req);
    }

    /**
     * 获取电话咨询配置信息
     *
     * @return Observable
     */
    public static Observable<Response<PhoneConsultConfig>> getPhoneConsultConfig() {
        // Pairs with modifyPhoneConsultConfig, which sends and receives the same
        // PhoneConsultConfig type.
        return HttpManager.getInstance().getHttpApi().getPhoneConsultConfig();
    }

    /**
     * 修改电话咨询配置信息
     *
     * @param config PhoneConsultConfig
     * @return Observable
     */
    public static Observable<Response<PhoneConsultConfig>> modifyPhoneConsultConfig(PhoneConsultConfig config) {
        // The reply is typed as PhoneConsultConfig, the same type that is sent, rather than as an
        // empty Response.
        return HttpManager.getInstance().getHttpApi().modifyPhoneConsultConfig(config);
    }

    /**
     * 根据tab获取电话咨询订单信息
     *
     * @param pageNo 页码
     * @param status 1：待服务 | 2：已服务
     * @return Observable
     */
    public static Observable<ListResponse<PhoneOrder>> getPhoneOrders(int pageNo, int status) {
        // status is passed after the page number and Constant.SIZE; it is not checked here, so any
        // int other than 1 or 2 reaches the API unchanged.
        return HttpManager.getInstance().getHttpApi().getPhoneOrders(pageNo, Constant.SIZE, status);
    }

    /**
     * 获取电话咨询订单统计数据
     *
     * @return Observable
     */
    public static Observable<Response<PhoneOrderStatistics>> getPhoneOrderStatistics() {
        // Order statistics are fetched separately from the paged lists in getPhoneOrders and take
        // no parameters.
        return HttpManager.getInstance().getHttpApi().getPhoneOrderStatistics();
    }

    /**
     * 获取电话咨询订单详情信息
     *
     * @param orderId 订单id
     * @return Observable
     */
    public static Observable<Response<PhoneOrder>> getPhoneOrderDetail(long orderId) {
        // orderId is a long passed straight through; delPhoneOrder takes the same id.
        return HttpManager.getInstance().getHttpApi().getPhoneOrderDetail(orderId);
    }

    /**
     * 删除电话咨询订单
     *
     * @param orderId 订单id
     * @return Observable
     */
    public static Observable<Response> delPhoneOrder(long orderId) {
        // The reply is an untyped Response, so only the success or failure of the deletion reaches
        // the caller.
        return HttpManager.getInstance().getHttpApi().delPhoneOrder(orderId);
    }

    /**
     * 获取已开通业务的秘钥
     *
     * @param serviceId 业务id
     * @return Observable
     */
    public static Observable<Response<String>> getPhoneSecret(long serviceId) {
        // The secret comes back as a plain String inside Response, looked up only by serviceId.
        return HttpManager.getInstance().getHttpApi().getPhoneSecret(serviceId);
    }

    /**
     * 获取正在服务数
     *
     * @return Observable
     */
    public static Observable<Response<Integer>> getPhoneOrderUnfinished() {
        // Returns a bare Integer count, with no paging or status arguments, unlike getPhoneOrders.
        return HttpManager.getInstance().getHttpApi().getPhoneOrderUnfinished();
    }
}
