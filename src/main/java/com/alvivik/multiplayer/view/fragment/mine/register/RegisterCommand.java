/*
 * Wraps RegisterViewModel.register in an RxJava Action0, so registerCommand runs the whole
 * validate-then-request sequence each time call() is invoked.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import rx.functions.Action0;

final class RegisterCommand implements Action0 {
    private final RegisterViewModel viewModel;

    private RegisterCommand(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(RegisterViewModel viewModel) {
        return new RegisterCommand(viewModel);
    }


    @Override
    public void call() {
        viewModel.register();
    }
}
