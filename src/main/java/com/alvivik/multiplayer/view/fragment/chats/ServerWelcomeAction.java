/*
 * A no-argument Rx action, registered by ServerChatViewModel for the connected message, that shows
 * the welcome tip with the current server name.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import rx.functions.Action0;

final class ServerWelcomeAction implements Action0 {
    private final ServerChatViewModel model;

    private ServerWelcomeAction(ServerChatViewModel model) {
        this.model = model;
    }

    public static Action0 create(ServerChatViewModel model) {
        return new ServerWelcomeAction(model);
    }

    @Override
    public void call() {
        model.showWelcomeTips();
    }
}
