/*
 * Holds the arguments of one game-players request so the request can be issued again.
 * RoomWebApi.getGamePlayers wraps an instance into its retry command. call() goes back through
 * dispatchGetGamePlayers with the same user id and game id, and the rebuilt request reads the
 * current credentials.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class GetGamePlayersAction implements Action0 {

    private final Context context;
    private final long userId;
    private final int maxGameId;
    private final OnResponseListener listener;

    private GetGamePlayersAction(Context context, long userId, int maxGameId, OnResponseListener listener) {
        this.context = context;
        this.userId = userId;
        this.maxGameId = maxGameId;
        this.listener = listener;
    }

    public static Action0 create(Context context, long userId, int maxGameId, OnResponseListener listener) {
        return new GetGamePlayersAction(context, userId, maxGameId, listener);
    }

    @Override
    public void call() {
        RoomWebApi.dispatchGetGamePlayers(context, userId, maxGameId, listener);
    }
}
