/*
 * Wraps MyServerListItemViewModel.joinServer as an RxJava Action0, which the item's joinCommand
 * runs to start entering that room.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import rx.functions.Action0;

final class JoinServerAction implements Action0 {
	private final MyServerListItemViewModel model;

	private JoinServerAction(MyServerListItemViewModel model) {
		this.model = model;
	}

	public static Action0 create(MyServerListItemViewModel model) {
		return new JoinServerAction(model);
	}

	@Override
	public void call() {
		model.joinServer();
	}
}
