/*
 * Wraps a HallChatViewModel in a no-argument Rx action that shows the model's welcome tips on each
 * call; instances come only from create.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import rx.functions.Action0;

final class HallWelcomeAction implements Action0 {
    private final HallChatViewModel model;

    private HallWelcomeAction(HallChatViewModel model) {
        this.model = model;
    }

    public static Action0 create(HallChatViewModel model) {
        return new HallWelcomeAction(model);
    }

    @Override
    public void call() {
        model.showWelcomeTips();
    }
}
