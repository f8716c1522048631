/*
 * Reply envelope whose data is a list of T, and which inherits code, message and pagination.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.common;

import java.util.List;

public class ListResponse<T> extends BaseResponse {

    public List<T> data;
}
