/*
 * Holds one room-creation request's context, room info and listener so the request can be issued
 * again. RoomWebApi.createRoom wraps an instance into its retry command, and call() goes back
 * through dispatchCreateRoom, which rebuilds the request with the current credentials.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.entity.CreateRoomInfo;

import rx.functions.Action0;

final class CreateRoomAction implements Action0 {

    private final Context context;
    private final CreateRoomInfo info;
    private final OnResponseListener listener;

    private CreateRoomAction(Context context, CreateRoomInfo info, OnResponseListener listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    public static Action0 create(Context context, CreateRoomInfo info, OnResponseListener listener) {
        return new CreateRoomAction(context, info, listener);
    }

    @Override
    public void call() {
        RoomWebApi.dispatchCreateRoom(context, info, listener);
    }
}
