/*
 * Wraps MyServerListItemViewModel.showCreateDialog as an RxJava Action0, which the item's
 * createDialogCommand runs to open a new CreatePrivateServerDialog each time.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import rx.functions.Action0;

final class ShowCreateDialogAction implements Action0 {
	private final MyServerListItemViewModel model;

	private ShowCreateDialogAction(MyServerListItemViewModel model) {
		this.model = model;
	}

	public static Action0 create(MyServerListItemViewModel model) {
		return new ShowCreateDialogAction(model);
	}

	@Override
	public void call() {
		model.showCreateDialog();
	}
}
