/*
 * Turns the outcome of each reactive web call into one OnResponseListener callback. onNext
 * compares the reply code with HttpCode.SUCCESS. onError sorts a failure by exception type into an
 * HTTP status or one of HttpCode's codes.
 */
package com.alvivik.common.base.web;

import com.alvivik.common.config.HttpCode;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Hands a reply to its listener: code 1 to onSuccess, other codes to onError, and a failed call to
 * onServerError.
 */
public abstract class BaseSubscriber<T, R extends HttpResponse<T>> extends Subscriber<R> {
    protected OnResponseListener<T> listener;

    public BaseSubscriber(OnResponseListener<T> listener) {
        this.listener = listener;
    }

    public abstract boolean isCheckNetwork();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(R r) {
        // A null listener turns every reply and failure into a no-op.
        if (listener != null) {
            if (r.getCode() == HttpCode.SUCCESS) {
                listener.onSuccess(r.getData());
            } else {
                listener.onError(r.getCode(), r.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            if (e instanceof HttpException) {
                // An HTTP error reply passes on its status unchanged, for example 404.
                listener.onServerError(((HttpException) e).code());
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                // A refused connection and an unresolvable host both count as no connection.
                listener.onServerError(HttpCode.NO_CONNECTED);
            } else if (e instanceof SocketTimeoutException) {
                listener.onServerError(HttpCode.TIMEOUT);
            } else {
                // Any other failure, including a parse error, maps to UN_KNOW.
                listener.onServerError(HttpCode.UN_KNOW);
            }
        }
    }
}
