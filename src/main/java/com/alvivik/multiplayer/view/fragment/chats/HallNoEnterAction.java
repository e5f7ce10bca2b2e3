/*
 * Wraps a HallChatViewModel in a no-argument Rx action whose call shows the model's connecting
 * tips; instances come only from create.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import rx.functions.Action0;

final class HallNoEnterAction implements Action0{
    private final HallChatViewModel model;

    private HallNoEnterAction(HallChatViewModel model) {
        this.model = model;
    }
    public static Action0 create(HallChatViewModel model) {
        return new HallNoEnterAction(model);
    }

    @Override
    public void call(){
        model.showConnectingTips();
    }
}
