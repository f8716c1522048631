package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 我的积分界面事件通知
 */

public class ScoreEvent extends BaseType {
    /**
     * 事件标识
     * 0 申请兑换
     * 1 申请试用提交完成
     */
    public int type;

}
