package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class GetGamePlayersAction implements Action0 {

    private final Context context;
    private final long roomId;
    private final int gameId;
    private final OnResponseListener listener;

    private GetGamePlayersAction(Context context, long roomId, int gameId, OnResponseListener listener) {
        this.context = context;
        this.roomId = roomId;
        this.gameId = gameId;
        this.listener = listener;
    }

    public static Action0 create(Context context, long roomId, int gameId, OnResponseListener listener) {
        return new GetGamePlayersAction(context, roomId, gameId, listener);
    }

    @Override
    public void call() {
        RoomWebApi.dispatchGetGamePlayers(context, roomId, gameId, listener);
    }
}
