/*
 * Being an abstract class, it gives retry an empty body that subclasses may override.
 * BaseSubscriber calls one of the three abstract methods for each reply or failure.
 */
package com.alvivik.common.base.web;

/**
 * Result of one web call: onSuccess with the data of a reply with code 1, onError with another
 * reply code, onServerError when the call itself failed (HTTP code or one of HttpCode's 1000x).
 */
public abstract class OnResponseListener<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

    public abstract void onServerError(int code);

    /**
     * Called before a call is sent again; does nothing here.
     */
    public void retry() {
    }
}
