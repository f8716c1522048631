package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 群组CHANGE检查
 */

public class GroupEvent extends BaseType {
}
