/*
 * Feeds text values from a ReplyCommand into RegisterViewModel.setConfirmPassword, which stores
 * them on the shared form. The Object argument is cast to String, so other types throw
 * ClassCastException.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import rx.functions.Action1;

final class ConfirmPasswordChangedCommand implements Action1 {
    private final RegisterViewModel viewModel;

    private ConfirmPasswordChangedCommand(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(RegisterViewModel viewModel) {
        return new ConfirmPasswordChangedCommand(viewModel);
    }

    @Override
    public void call(Object s) {
        viewModel.setConfirmPassword((String) s);
    }
}
