/*
 * Packages one account change as an Action0 so a failed request can be run again: create stores
 * the context, the new value and the listener, and each call() repeats performModifyAccount with
 * exactly those arguments.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryModifyAccountAction implements Action0 {
    private final Context context;
    private final String value;
    private final OnResponseListener listener;

    private RetryModifyAccountAction(Context context, String value, OnResponseListener listener) {
        this.context = context;
        this.value = value;
        this.listener = listener;
    }

    public static Action0 create(Context context, String value, OnResponseListener listener) {
        return new RetryModifyAccountAction(context, value, listener);
    }

    @Override
    public void call() {
        UserApi.performModifyAccount(context, value, listener);
    }
}
