/*
 * Plain income entry whose unannotated fields Gson reads by their own names.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class Income extends BaseType {

    public String content;
    public float money;
    public long time;

}
