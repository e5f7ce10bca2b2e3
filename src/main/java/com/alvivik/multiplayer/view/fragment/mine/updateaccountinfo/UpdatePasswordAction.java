/*
 * Adapts an UpdateAccountInfoViewModel to Action0 for updatePasswordCommand, and each call runs
 * onClickUpdatePassword, which opens the password screen without any membership check.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo;

import rx.functions.Action0;

final class UpdatePasswordAction implements Action0 {

    private final UpdateAccountInfoViewModel viewModel;

    private UpdatePasswordAction(UpdateAccountInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(UpdateAccountInfoViewModel viewModel) {
        return new UpdatePasswordAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.onClickUpdatePassword();
    }
}
