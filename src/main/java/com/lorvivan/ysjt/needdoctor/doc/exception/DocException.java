/*
 * Unchecked error carrying an integer code and a message that is never empty, falling back to a
 * fixed default text.
 */
package com.lorvivan.ysjt.needdoctor.doc.exception;

import android.text.TextUtils;

public class DocException extends RuntimeException{
    private static final String DEFAULT_MESSAGE = "操作失败，请重试";
    private int code;
    private String msg;

    public DocException(int code, String msg) {
        this.code = code;

        if (TextUtils.isEmpty(msg)) {
            this.msg = DEFAULT_MESSAGE;
        } else {
            this.msg = msg;
        }
    }

    public DocException(String msg) {
        this(0, msg);
    }

    /**
     * e must not be null. Its message is reused with code 0, and e itself is not kept as the
     * cause.
     */
    public DocException(Throwable e) {
        this(0, e.getMessage());
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

}
