/*
 * Adapts a HallChatViewModel to an untyped Rx Action1 that passes each received packet to the
 * model's hall-talk handler.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CHallTalkMsg;

import rx.functions.Action1;

final class HallTalkMsgAction implements Action1 {
    private final HallChatViewModel model;

    private HallTalkMsgAction(HallChatViewModel model) {
        this.model = model;
    }

    public static Action1 create(HallChatViewModel model) {
        return new HallTalkMsgAction(model);
    }

    @Override
    public void call(Object object) {
        // The argument is cast to S2CHallTalkMsg, so an object of any other type throws
        // ClassCastException here.
        model.onHallTalkReceived((S2CHallTalkMsg) object);
    }
}
