/*
 * Adapts ServerViewModel.createServer to an RxJava Action0, so the createServerCommand on
 * ServerViewModel can trigger server creation each time it runs.
 */
package com.alvivik.multiplayer.view.fragment.servers.game;

import rx.functions.Action0;

final class CreateServerAction implements Action0 {
	private final ServerViewModel model;

	private CreateServerAction(ServerViewModel model) {
		this.model = model;
	}

	public static Action0 create(ServerViewModel model) {
		return new CreateServerAction(model);
	}

	@Override
	public void call() {
		model.createServer();
	}
}
