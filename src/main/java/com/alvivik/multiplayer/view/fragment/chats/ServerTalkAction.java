/*
 * Adapts ServerChatViewModel to an untyped Rx Action1 registered for translate-server talk
 * messages; each call casts its argument to TalkInfo and adds it to the chat list.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import com.alvivik.multiplayer.translate.entity.TalkInfo;

import rx.functions.Action1;

final class ServerTalkAction implements Action1 {
    private final ServerChatViewModel model;

    private ServerTalkAction(ServerChatViewModel model) {
        this.model = model;
    }

    public static Action1 create(ServerChatViewModel model) {
        return new ServerTalkAction(model);
    }

    @Override
    public void call(Object object) {
        model.addTalkMessage((TalkInfo) object);
    }
}
