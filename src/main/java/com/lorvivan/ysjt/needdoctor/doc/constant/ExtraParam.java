/*
 * Key names for passed parameters; the sending side and the reading side must use the same
 * constant for a value to be found.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class ExtraParam {
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    public static final String POSITION = "position";
    public static final String TITLE = "title";
    public static final String NUMBER = "number";
    public static final String OBJECT = "object";
    public static final String ID = "id";

}
