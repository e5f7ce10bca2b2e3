/*
 * Passes RadioGroup check changes to ServerViewModel. The onCheckedChanged command calls it with
 * the group's event data, which must be a CheckedDataWrapper or the cast throws
 * ClassCastException.
 */
package com.alvivik.multiplayer.view.fragment.servers.game;

import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;

import rx.functions.Action1;

final class ServerSelectionAction implements Action1 {
	private final ServerViewModel model;
	private ServerSelectionAction(ServerViewModel model) {
		this.model=model;
	}

	public static Action1 create(ServerViewModel model) {
		return new ServerSelectionAction(model);
	}

	@Override
	public void call(Object checkedId) {
		model.onRadioChecked(((RadioGroupBindingAdapters.CheckedDataWrapper) checkedId));
	}
}
