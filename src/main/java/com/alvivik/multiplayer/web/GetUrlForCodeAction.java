/*
 * Holds the locale and good id of one code-URL request so the request can be issued again.
 * PayWebApi.getUrlForCode wraps an instance into its retry command, and call() goes back through
 * dispatchGetUrlForCode, which rebuilds the request with the current user id and token.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class GetUrlForCodeAction implements Action0 {
    private final Context context;
    private final String locale;
    private final String goodId;
    private final OnResponseListener listener;

    private GetUrlForCodeAction(Context context, String locale, String goodId, OnResponseListener listener) {
        this.context = context;
        this.locale = locale;
        this.goodId = goodId;
        this.listener = listener;
    }

    public static Action0 create(Context context, String locale, String goodId, OnResponseListener listener) {
        return new GetUrlForCodeAction(context, locale, goodId, listener);
    }

    @Override
    public void call() {
        PayWebApi.dispatchGetUrlForCode(context, locale, goodId, listener);

    }
}
