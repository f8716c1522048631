/*
 * Event that carries a DoctorInfo object to receivers, which refresh the user info shown from it.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 刷新用户信息
 */

public class GetDoctorInfoEvent extends BaseType {

    public DoctorInfo doctorInfo;

    public GetDoctorInfoEvent(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }
}
