package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 刷新用户信息
 */

public class UpdateDoctorInfoEvent extends BaseType {
}
