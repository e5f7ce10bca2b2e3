/*
 * Keeps the arguments of one user-info update so the request can be sent again. call() passes the
 * stored context, form and listener to UserApi.performUpdateUserInfo, which runs
 * UserApi.updateUserInfo again with the same arguments.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.web.request.UpdateUserInfoForm;

import rx.functions.Action0;

final class RetryUpdateUserInfoAction implements Action0 {
    private final Context context;
    private final UpdateUserInfoForm form;
    private final OnResponseListener listener;

    private RetryUpdateUserInfoAction(Context context, UpdateUserInfoForm form, OnResponseListener listener) {
        this.context = context;
        this.form = form;
        this.listener = listener;
    }

    /**
     * This is the only way to build the action, because the constructor is private; callers get
     * the Action0 type and see only call().
     */
    public static Action0 create(Context context, UpdateUserInfoForm form, OnResponseListener listener) {
        return new RetryUpdateUserInfoAction(context, form, listener);
    }

    @Override
    public void call() {
        UserApi.performUpdateUserInfo(context, form, listener);
    }
}
