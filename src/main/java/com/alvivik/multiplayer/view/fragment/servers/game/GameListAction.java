/*
 * Wraps ServerViewModel.openGameList as an RxJava Action0, which the view model's gameListCommand
 * runs to send the game-list message.
 */
package com.alvivik.multiplayer.view.fragment.servers.game;

import rx.functions.Action0;

final class GameListAction implements Action0 {
	private final ServerViewModel model;

	private GameListAction(ServerViewModel model) {
		this.model = model;
	}

	public static Action0 create(ServerViewModel model) {
		return new GameListAction(model);
	}

	@Override
	public void call() {
		model.openGameList();
	}
}
