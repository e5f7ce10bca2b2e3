/*
 * Adapts an UpdateAccountInfoViewModel to Action0 for its updateAccountCommand, and each call runs
 * onClickUpdateAccount, which chooses between the buy dialog and the rename screen.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo;

import rx.functions.Action0;

final class UpdateAccountAction implements Action0 {

    private final UpdateAccountInfoViewModel viewModel;

    private UpdateAccountAction(UpdateAccountInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(UpdateAccountInfoViewModel viewModel) {
        return new UpdateAccountAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.onClickUpdateAccount();
    }
}
