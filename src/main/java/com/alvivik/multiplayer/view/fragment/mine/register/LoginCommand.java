/*
 * Wraps RegisterViewModel.goToLogin in an RxJava Action0. The view model binds it to
 * submitCommand, so running that command sends the switch-to-login message.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import rx.functions.Action0;

final class LoginCommand implements Action0 {
    private final RegisterViewModel viewModel;

    private LoginCommand(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(RegisterViewModel viewModel) {
        return new LoginCommand(viewModel);
    }


    @Override
    public void call() {
        viewModel.goToLogin();
    }
}
