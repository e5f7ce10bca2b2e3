/*
 * Holds one buy-prop request's context, parameters and listener so the request can be issued
 * again. PayWebApi.buyProp hands an instance to its retry command, and call() re-enters buyProp
 * through dispatchBuyProp, which rebuilds the request with the current user id and token.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.entity.BuyParam;

import rx.functions.Action0;

final class BuyPropAction implements Action0 {
    private final Context context;
    private final BuyParam param;
    private final OnResponseListener listener;

    private BuyPropAction(Context context, BuyParam param, OnResponseListener listener) {
        this.context = context;
        this.param = param;
        this.listener = listener;
    }

    public static Action0 create(Context context, BuyParam param, OnResponseListener listener) {
        return new BuyPropAction(context, param, listener);
    }

    @Override
    public void call() {
        PayWebApi.dispatchBuyProp(context, param, listener);
    }


}
