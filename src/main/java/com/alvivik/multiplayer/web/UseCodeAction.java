/*
 * Holds one code-redemption request's context, code and listener so the request can be issued
 * again. PayWebApi.useCode wraps an instance into its retry command, and call() goes back through
 * dispatchUseCode, which rebuilds the request.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class UseCodeAction implements Action0 {
    private final Context context;
    private final String code;
    private final OnResponseListener listener;

    private UseCodeAction(Context context, String code, OnResponseListener listener) {
        this.context = context;
        this.code = code;
        this.listener = listener;
    }

    public static Action0 create(Context context, String code, OnResponseListener listener) {
        return new UseCodeAction(context, code, listener);
    }

    @Override
    public void call() {
        PayWebApi.dispatchUseCode(context, code, listener);
    }

}
