/*
 * Holds one room-list request's context, game id and listener so the request can be issued again.
 * RoomWebApi.pullRooms wraps an instance into its retry command, and call() goes back through
 * dispatchPullRooms, which rebuilds the request.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class PullRoomsAction implements Action0 {

    private final Context context;
    private final int gameId;
    private final OnResponseListener listener;

    private PullRoomsAction(Context context, int gameId, OnResponseListener listener) {
        this.context = context;
        this.gameId = gameId;
        this.listener = listener;
    }

    public static Action0 create(Context context, int gameId, OnResponseListener listener) {
        return new PullRoomsAction(context, gameId, listener);
    }

    @Override
    public void call() {
        RoomWebApi.dispatchPullRooms(context, gameId, listener);
    }
}
