/*
 * Feeds text values from a ReplyCommand into RegisterViewModel.setPassword. register() later
 * checks this value's length and compares it with the confirmation; a non-String argument throws
 * ClassCastException.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import rx.functions.Action1;

final class PasswordChangedCommand implements Action1 {
    private final RegisterViewModel viewModel;

    private PasswordChangedCommand(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(RegisterViewModel viewModel) {
        return new PasswordChangedCommand(viewModel);
    }

    @Override
    public void call(Object s) {
        viewModel.setPassword((String) s);
    }
}
