/*
 * Reply envelope whose data is a single T, and which inherits code and message.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.common;

public class Response<T> extends BaseResponse {

    public T data;
}
