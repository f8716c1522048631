package com.lorvivan.ysjt.needdoctor.doc.api.biz;

import com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpManager;
import com.lorvivan.ysjt.needdoctor.doc.constant.Constant;
import com.lorvivan.ysjt.needdoctor.doc.type.Diagnosis;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroup;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientGroupParam;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.PatientOfGroupParam;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.type.common.Response;

import rx.Observable;

/**
 * @Description: 患者模块
 */
public class PatientBiz {
    /**
     * 获取我的分组列表
     *
     * @param pageNo 当前页
     * @return Observable
     */
    public static Observable<ListResponse<PatientGroup>> getPatientGroups(int pageNo) {
        // The second argument is fixed at 10; getAllPatientGroups uses the same call with other
        // values.
        return HttpManager.getInstance().getHttpApi().getPatientGroups(pageNo, Constant.SIZE);
    }

    /**
     * 新增患者分组
     *
     * @param name 组名
     * @return Observable
     */
    public static Observable<Response> addPatientGroup(String name) {
        // The request body is built from name alone, and name is not checked for null or empty.
        PatientGroupParam param = new PatientGroupParam(name);
        return HttpManager.getInstance().getHttpApi().addPatientGroup(param);
    }

    /**
     * 修改患者分组
     *
     * @param param 修改参数
     * @return Observable
     */
    public static Observable<Response> modifyPatientGroup(PatientGroupParam param) {
        return HttpManager.getInstance().getHttpApi().modifyPatientGroup(param);
    }

    /**
     * 根据分组id查询患者列表
     *
     * @param pageNo  页码
     * @param groupId 分组id
     * @return Observable
     */
    public static Observable<ListResponse<PatientInfo>> getPatientInfos(int pageNo, long groupId) {
        // The second argument is fixed at 10. groupId is forwarded without checks.
        return HttpManager.getInstance().getHttpApi().getPatientInfos(pageNo, Constant.SIZE, groupId);
    }

    /**
     * 根据patientId查询患者确诊列表
     *
     * @param pageNo    页码
     * @param patientId 患者id
     * @param userId    患者用户id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return Observable
     */
    public static Observable<ListResponse<Diagnosis>> getPatientDiagnosisList(int pageNo, long patientId, long userId,
                                                                              String beginTime, String endTime) {
        // The second argument is fixed at 10. beginTime and endTime are passed as strings whose
        // format is not checked here.
        return HttpManager.getInstance().getHttpApi().getPatientDiagnosisList(pageNo, Constant.SIZE,
                patientId, userId, beginTime, endTime);
    }

    /**
     * 获取全部患者分组列表
     *
     * @return Observable
     */
    public static Observable<ListResponse<PatientGroup>> getAllPatientGroups() {
        // Same call as getPatientGroups, but it always asks for page 1 and puts Integer.MAX_VALUE
        // where the other passes 10, so no page number is taken.
        return HttpManager.getInstance().getHttpApi().getPatientGroups(1, Constant.MAX_SIZE);
    }

    /**
     * 修改患者所属分组
     *
     * @param param 修改参数
     * @return Observable
     */
    public static Observable<Response> modifyPatientOfGroup(PatientOfGroupParam param) {
        // param is forwarded as is; no fields are filled in here.
        return HttpManager.getInstance().getHttpApi().modifyPatientOfGroup(param);
    }
}
