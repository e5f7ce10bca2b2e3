/*
 * Holds one user-rooms request's context, user id and listener so the request can be issued again.
 * RoomWebApi.getUserRooms wraps an instance into its retry command, and call() goes back through
 * dispatchGetUserRooms, which rebuilds the request.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class GetUserRoomsAction implements Action0 {

    private final Context context;
    private final long userId;
    private final OnResponseListener listener;

    private GetUserRoomsAction(Context context, long userId, OnResponseListener listener) {
        this.context = context;
        this.userId = userId;
        this.listener = listener;
    }

    public static Action0 create(Context context, long userId, OnResponseListener listener) {
        return new GetUserRoomsAction(context, userId, listener);
    }

    @Override
    public void call() {
        RoomWebApi.dispatchGetUserRooms(context, userId, listener);
    }
}
