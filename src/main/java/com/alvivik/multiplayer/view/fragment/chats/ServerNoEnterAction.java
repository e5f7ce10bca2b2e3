/*
 * Wraps a ServerChatViewModel in a no-argument Rx action that shows the not-entered-server tip;
 * registerMessengers attaches it to the disconnected message.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import rx.functions.Action0;

final class ServerNoEnterAction implements Action0{
    private final ServerChatViewModel model;

    private ServerNoEnterAction(ServerChatViewModel model) {
        this.model = model;
    }
    public static Action0 create(ServerChatViewModel model) {
        return new ServerNoEnterAction(model);
    }

    @Override
    public void call(){
        model.showNoEnterServerTips();
    }
}
