/*
 * Holds the arguments of one enter-room request so the request can be issued again.
 * RoomWebApi.enterRoom wraps an instance into its retry command. call() goes back through
 * dispatchEnterRoom, so a retry sends the same room id, system-room flag and password. The user id
 * and token are read again from AccountCenter at that point.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class EnterRoomAction implements Action0 {
    private final Context context;
    private final long roomId;
    private final boolean isSystemRoom;
    private final String password;
    private final OnResponseListener listener;

    private EnterRoomAction(Context context, long roomId, boolean isSystemRoom,
                            String password, OnResponseListener listener) {
        this.context = context;
        this.roomId = roomId;
        this.isSystemRoom = isSystemRoom;
        this.password = password;
        this.listener = listener;
    }

    public static Action0 create(Context context, long roomId, boolean isSystemRoom,
                                 String password, OnResponseListener listener) {
        return new EnterRoomAction(context, roomId, isSystemRoom, password, listener);
    }

    @Override
    public void call() {
        RoomWebApi.dispatchEnterRoom(context, roomId, isSystemRoom, password, listener);
    }
}
