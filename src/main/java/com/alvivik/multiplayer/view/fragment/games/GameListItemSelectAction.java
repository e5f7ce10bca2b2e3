/*
 * Adapts a game row's package-private selectGame method to an RxJava Action0, so the row's click
 * command can run it.
 */
package com.alvivik.multiplayer.view.fragment.games;

import rx.functions.Action0;

final class GameListItemSelectAction implements Action0 {
    private final GameListItemViewModel item;

    private GameListItemSelectAction(GameListItemViewModel item) {
        this.item = item;
    }

    /**
     * The factory keeps the constructor private, so an action is only ever built around a given
     * row model.
     */
    public static Action0 create(GameListItemViewModel item) {
        return new GameListItemSelectAction(item);
    }

    @Override
    public void call() {
        item.selectGame();
    }
}
