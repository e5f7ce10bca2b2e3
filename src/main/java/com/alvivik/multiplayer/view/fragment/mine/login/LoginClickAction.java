/*
 * Wraps LoginViewModel.onLogin as an Action0 so the login button's command can run that
 * package-private method.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import rx.functions.Action0;

final class LoginClickAction implements Action0 {
    private final LoginViewModel viewModel;

    private LoginClickAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(LoginViewModel viewModel) {
        return new LoginClickAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.onLogin();
    }
}
