/*
 * Common reply envelope with a status code, message and optional paging data; the two convert
 * methods build one from an HTTP or app error.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.common;

import com.lorvivan.ysjt.needdoctor.doc.exception.DocException;

import retrofit2.HttpException;

public class BaseResponse {

    public Pagination pagination;

    public int code;
    public String message;

    /**
     * Copies only the HTTP status code and message; pagination stays null.
     */
    public static BaseResponse convert(HttpException e) {
        BaseResponse response = new BaseResponse();
        response.code = e.code();
        response.message = e.message();
        return response;
    }

    /**
     * Uses the DocException's own code and message in the same way.
     */
    public static BaseResponse convert(DocException e) {
        BaseResponse response = new BaseResponse();
        response.code = e.getCode();
        response.message = e.getMessage();
        return response;
    }
}
