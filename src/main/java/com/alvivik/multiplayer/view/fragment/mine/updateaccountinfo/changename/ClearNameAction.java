/*
 * Adapts a ChangeNameViewModel to Action0 for clearCommand, and each call runs clearName, which
 * empties the bound name text.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename;

import rx.functions.Action0;

final class ClearNameAction implements Action0 {

    private final ChangeNameViewModel viewModel;

    private ClearNameAction(ChangeNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(ChangeNameViewModel viewModel) {
        return new ClearNameAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.clearName();
    }
}
