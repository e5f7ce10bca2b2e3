/*
 * The BaseSubscriber for plain HttpResponse replies; it only answers false to isCheckNetwork.
 */
package com.alvivik.common.base.web;

public class HttpSubscriber<T> extends BaseSubscriber<T, HttpResponse<T>> {

    public HttpSubscriber(OnResponseListener<T> listener) {
        super(listener);
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
