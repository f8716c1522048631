/*
 * Minimal holder of a single long id with no Gson annotation.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class Consult extends BaseType {

    public long id;

}
