/*
 * Wraps ServerViewModel.openSearch as an RxJava Action0, which the view model's searchCommand runs
 * to open the search screen each time.
 */
package com.alvivik.multiplayer.view.fragment.servers.game;

import rx.functions.Action0;

final class SearchServerAction implements Action0 {
	private final ServerViewModel model;

	private SearchServerAction(ServerViewModel model) {
		this.model = model;
	}

	public static Action0 create(ServerViewModel model) {
		return new SearchServerAction(model);
	}

	@Override
	public void call() {
		model.openSearch();
	}
}
