/*
 * No method here sets code, message or data, so an instance holds 0 and nulls until its fields are
 * written reflectively.
 */
package com.alvivik.common.base.web;

/**
 * Body of every reply: {code, message, data}. Code 1 means success.
 */
public class HttpResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
