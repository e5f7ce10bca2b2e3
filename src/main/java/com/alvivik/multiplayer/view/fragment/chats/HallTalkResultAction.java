/*
 * Adapts a HallChatViewModel to an untyped Rx Action1 that passes each talk result packet to the
 * model.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CTalkResult;

import rx.functions.Action1;

final class HallTalkResultAction implements Action1 {
    private final HallChatViewModel model;

    private HallTalkResultAction(HallChatViewModel model) {
        this.model = model;
    }

    public static Action1 create(HallChatViewModel model) {
        return new HallTalkResultAction(model);
    }

    @Override
    public void call(Object object) {
        // The argument is cast to S2CTalkResult, so an object of any other type throws
        // ClassCastException here.
        model.onTalkResultReceived((S2CTalkResult)object);
    }
}
