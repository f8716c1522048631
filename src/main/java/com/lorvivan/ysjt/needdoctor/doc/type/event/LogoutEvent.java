package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 登出事件
 */

public class LogoutEvent extends BaseType {
}
