/*
 * Adapts a ChangeNameViewModel to the raw Action1 used by textChangedCommand and casts each
 * argument to String; a non-String argument throws ClassCastException, while null passes through.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename;

import rx.functions.Action1;

final class NameChangedAction implements Action1 {

    private final ChangeNameViewModel viewModel;

    private NameChangedAction(ChangeNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(ChangeNameViewModel viewModel) {
        return new NameChangedAction(viewModel);
    }

    @Override
    public void call(Object arg) {
        viewModel.onNameChanged((String) arg);
    }
}
