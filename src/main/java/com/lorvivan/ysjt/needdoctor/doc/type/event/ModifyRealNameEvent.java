/*
 * Event that carries the edited hospital name, department name and title, the title as a Dict, for
 * real-name verification editing.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.event;

import com.lorvivan.ysjt.needdoctor.doc.type.Dict;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

/**
 * @Description 编辑实名认证
 */

public class ModifyRealNameEvent extends BaseType {

    public String hospitalName;
    public String departName;
    public Dict doctorTitle;

    public ModifyRealNameEvent(String hospitalName, String departName, Dict doctorTitle) {
        this.hospitalName = hospitalName;
        this.departName = departName;
        this.doctorTitle = doctorTitle;
    }
}
