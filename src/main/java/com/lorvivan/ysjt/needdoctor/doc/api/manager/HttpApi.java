/*
 * Declares the server calls as a Retrofit interface: each method maps to one relative path under
 * the base URL that HttpManager picks. Every call returns an rx Observable of a Response or
 * ListResponse wrapper. HttpManager builds the implementation, adding the stored token as a
 * "token" header and turning any body whose code is not 200 into a DocException on onError. @Field
 * parameters go form-encoded, and @Body objects are written as JSON by the Gson converter. Nothing
 * runs until the Observable is subscribed, as LoginActivity's startTask chain does.
 */
package com.lorvivan.ysjt.needdoctor.doc.api.manager;

import com.lorvivan.ysjt.needdoctor.doc.type.AccessToken;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalance;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountBalanceRecord;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountEarning;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountRegister;
import com.lorvivan.ysjt.needdoctor.doc.type.AlipayBind;
import com.lorvivan.ysjt.needdoctor.doc.type.AppInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.BenchStatistics;
import com.lorvivan.ysjt.needdoctor.doc.type.Consult;
import com.lorvivan.ysjt.needdoctor.doc.type.Conversation;
import com.lorvivan.ysjt.needdoctor.doc.type.Diagnosis;
import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorAuthParam;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfoParam;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorReferral;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawApply;
import com.lorvivan.ysjt.needdoctor.doc.type.DrawRecord;
import com.lorvivan.ysjt.needdoctor.doc.type.Fans;
import com.lorvivan.ysjt.needdoctor.doc.type.FansParam;
import com.lorvivan.ysjt.needdoctor.doc.type.PasswordChange;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroup;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroupParam;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientOfGroupParam;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneConsultConfig;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrder;
import com.lorvivan.ysjt.needdoctor.doc.type.PhoneOrderStatistics;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthentication;
import com.lorvivan.ysjt.needdoctor.doc.type.ResetPassword;
import com.lorvivan.ysjt.needdoctor.doc.type.Score;
import com.lorvivan.ysjt.needdoctor.doc.type.SysMessage;
import com.lorvivan.ysjt.needdoctor.doc.type.TimUser;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 服务端接口，路径相对于 HttpManager 选定的 base URL。
 * userType 参数取 AccountConstant.ACCOUNT_TYPE_DOCTOR (30)。
 */
public interface HttpApi {

    /*************** 登录模块 LoginBiz **************/

    @FormUrlEncoded
    @POST("sms/send")
    Observable<Response> sendSmsCode(@Field("type") int type, @Field("mobile") String telephone);

    /**
     * Takes the same type value as sendSmsCode; SmsCodeActivity subclasses supply it, for example
     * LoginConstant.TYPE_FORGET_PASSWORD or TYPE_REGISTER.
     */
    @FormUrlEncoded
    @POST("sms/check")
    Observable<Response<String>> checkSmsCode(@Field("type") int type, @Field("mobile") String telephone,
                                              @Field("verify_code") String verifyCode);

    /**
     * RegisterNewActivity sends mobile, password, the checked SMS code and an optional referral
     * code here.
     */
    @POST("auth/register")
    Observable<Response> register(@Body AccountRegister accountRegister);

    /**
     * LoginActivity saves the returned AccessToken with LoginHelper.saveToken, and the interceptor
     * then attaches it to every later request.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<Response<AccessToken>> login(@Field("username") String userName, @Field("password") String password);

    @PUT("auth/password/reset")
    Observable<Response> resetPassword(@Body ResetPassword resetPassword);

    @PUT("auth/password")
    Observable<Response> modifyPassword(@Body PasswordChange passwordChange);

    /**
     * data can be null; LoginActivity checks it for null before comparing it with
     * AccountConstant.STATUS_NOT_VERIFY to choose real-name verification or the main screen.
     */
    @GET("account/status")
    Observable<Response<Integer>> getAccountStatus();

    /**
     * Also answers with an AccessToken, like login.
     */
    @POST("doctor/real-name")
    Observable<Response<AccessToken>> postRealNameAuthentication(@Body RealNameAuthentication realNameAuthentication);

    @GET("doctor/real-name")
    Observable<Response<RealNameAuthInfo>> getRealNameAuthInfo();

    @PUT("doctor/auth")
    Observable<Response> putDoctorAuth(@Body DoctorAuthParam param);

    /*************** 工作台模块 BenchBiz **************/

    @GET("doctor/charges")
    Observable<ListResponse<Dict>> getDoctorCharge();

    /**
     * page and size go out unchanged as query parameters; the same pair drives the other paged
     * lists below.
     */
    @GET("consults")
    Observable<ListResponse<Conversation>> getConsultList(@Query("page") int page, @Query("size") int size);

    /**
     * LoginActivity calls this right after login and keeps the result as JSON under
     * ConfigKey.TIM_USER.
     */
    @GET("im/user")
    Observable<Response<TimUser>> getTimUser(@Query("user_type") int userType);

    @GET("bench/statistics")
    Observable<Response<BenchStatistics>> getBenchStatistics();

    /**
     * A POST with no body and no data in the reply.
     */
    @POST("doctor/sign")
    Observable<Response> signToday();

    @PUT("consults/read")
    Observable<Response> readConsult(@Body Consult req);

    @GET("phone-consult/config")
    Observable<Response<PhoneConsultConfig>> getPhoneConsultConfig();

    /**
     * The reply carries the config as the server stored it.
     */
    @PUT("phone-consult/config")
    Observable<Response<PhoneConsultConfig>> modifyPhoneConsultConfig(@Body PhoneConsultConfig config);

    /**
     * status 0: 全部, 20: 待通话, 60: 已结束（含退款各状态）, 其它值按状态精确筛选
     */
    @GET("phone-orders")
    Observable<ListResponse<PhoneOrder>> getPhoneOrders(@Query("page") int page, @Query("size") int size,
                                                        @Query("status") int status);

    @GET("phone-orders/statistics")
    Observable<Response<PhoneOrderStatistics>> getPhoneOrderStatistics();

    /**
     * orderId fills the {id} segment, so 42 requests "phone-orders/42".
     */
    @GET("phone-orders/{id}")
    Observable<Response<PhoneOrder>> getPhoneOrderDetail(@Path("id") long orderId);

    @DELETE("phone-orders/{id}")
    Observable<Response> delPhoneOrder(@Path("id") long orderId);

    /**
     * The parameter is named serviceId but fills the same {id} segment as the other phone-order
     * calls.
     */
    @GET("phone-orders/{id}/secret")
    Observable<Response<String>> getPhoneSecret(@Path("id") long serviceId);

    @GET("phone-orders/unfinished")
    Observable<Response<Integer>> getPhoneOrderUnfinished();

    /*************** 通用 CommonBiz **************/

    @GET("dicts")
    Observable<ListResponse<Dict>> getDicts(@Query("type") String type);

    /**
     * versionNo is sent as the version_no query value alongside type.
     */
    @GET("app/version/newest")
    Observable<Response<AppInfo>> getAppVersionNewest(@Query("type") String type, @Query("version_no") long versionNo);

    /*************** 患者模块 PatientBiz **************/

    @GET("patient-groups")
    Observable<ListResponse<PatientGroup>> getPatientGroups(@Query("page") int page, @Query("size") int size);

    /**
     * POST creates a group; modifyPatientGroup sends the same param type with PUT to change one.
     */
    @POST("patient-groups")
    Observable<Response> addPatientGroup(@Body PatientGroupParam param);

    @PUT("patient-groups")
    Observable<Response> modifyPatientGroup(@Body PatientGroupParam param);

    /**
     * groupId 0: 全部患者
     */
    @GET("patients")
    Observable<ListResponse<PatientInfo>> getPatientInfos(@Query("page") int page, @Query("size") int size,
                                                          @Query("group_id") long groupId);

    /**
     * A 0 for either id means no filter on it.
     */
    @GET("diagnoses")
    Observable<ListResponse<Diagnosis>> getPatientDiagnosisList(@Query("page") int page, @Query("size") int size,
                                                                @Query("patient_id") long patientId,
                                                                @Query("user_id") long userId,
                                                                @Query("begin_time") String beginTime,
                                                                @Query("end_time") String endTime);

    /**
     * Sends the group assignment as a JSON body.
     */
    @PUT("patients/group")
    Observable<Response> modifyPatientOfGroup(@Body PatientOfGroupParam param);

    /*************** 用户模块 PersonalBiz **************/

    @GET("doctor/info")
    Observable<Response<DoctorInfo>> getDoctorInfo();

    @GET("doctor/titles")
    Observable<ListResponse<Dict>> getDoctorTitles();

    @PUT("doctor/info")
    Observable<Response> putDoctorInfo(@Body DoctorInfoParam doctorInfoParam);

    /**
     * userType is sent as user_type, the same as for the balance, records and messages calls.
     */
    @GET("account/earning")
    Observable<Response<AccountEarning>> getAccountEarning(@Query("user_type") int userType);

    @GET("account/balance")
    Observable<Response<AccountBalance>> getAccountBalance(@Query("user_type") int userType);

    /**
     * Unlike the other paged calls, this one is wrapped in Response rather than ListResponse.
     */
    @GET("account/records")
    Observable<Response<AccountBalanceRecord>> getAccountBalanceRecords(@Query("page") int page, @Query("size") int size,
                                                                        @Query("user_type") int userType,
                                                                        @Query("begin_time") String beginTime,
                                                                        @Query("end_time") String endTime);

    @GET("messages")
    Observable<ListResponse<SysMessage>> getMessage(@Query("page") int page, @Query("size") int size,
                                                    @Query("user_type") int userType);

    /**
     * beginTime and endTime go out as plain strings and are not checked on the client.
     */
    @GET("account/withdrawals")
    Observable<ListResponse<DrawRecord>> getDrawRecords(@Query("page") int page, @Query("size") int size,
                                                        @Query("begin_time") String beginTime,
                                                        @Query("end_time") String endTime);

    @GET("score")
    Observable<Response<Score>> getScore();

    @GET("doctor/referral")
    Observable<Response<DoctorReferral>> getDoctorReferral();

    @GET("fans")
    Observable<ListResponse<Fans>> getDoctorFans(@Query("page") int page, @Query("size") int size);

    /**
     * PUT stores the binding; getBindAlipay reads it back with the same AlipayBind type.
     */
    @PUT("account/alipay")
    Observable<Response> bindAlipay(@Body AlipayBind alipayBind);

    @GET("account/alipay")
    Observable<Response<AlipayBind>> getBindAlipay();

    /**
     * data: 新提现记录的 id
     */
    @POST("account/withdrawals")
    Observable<Response<Integer>> drawApply(@Body DrawApply drawApply);

    @POST("fans/care")
    Observable<Response> addFansCare(@Body FansParam fansParam);

    /**
     * userId fills the {userId} segment, so the DELETE targets one followed user.
     */
    @DELETE("fans/care/{userId}")
    Observable<Response> delFansCare(@Path("userId") long userId);

    /**
     * A GET whose reply data is a single Integer.
     */
    @GET("account/draw-meet")
    Observable<Response<Integer>> getDrawMeet();
}
