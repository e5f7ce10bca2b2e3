/*
 * Keeps the arguments of one avatar upload so it can be sent again. call() passes the stored
 * context, file, file name and listener to UserApi.performUploadAvatar, which runs uploadAvatar
 * again and so builds the multipart body again from the same file.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import java.io.File;

import rx.functions.Action0;

final class RetryUploadAvatarAction implements Action0 {
    private final Context context;
    private final File file;
    private final String fileName;
    private final OnResponseListener listener;

    private RetryUploadAvatarAction(Context context, File file, String fileName, OnResponseListener listener) {
        this.context = context;
        this.file = file;
        this.fileName = fileName;
        this.listener = listener;
    }

    /**
     * This is the only way to build the action, because the constructor is private; callers see
     * only Action0.call().
     */
    public static Action0 create(Context context, File file, String fileName, OnResponseListener listener) {
        return new RetryUploadAvatarAction(context, file, fileName, listener);
    }

    @Override
    public void call() {
        UserApi.performUploadAvatar(context, file, fileName, listener);
    }
}
