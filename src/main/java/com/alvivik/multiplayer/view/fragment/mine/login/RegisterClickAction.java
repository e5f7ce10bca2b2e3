/*
 * Wraps LoginViewModel.onRegister as an Action0 so the register button's command can ask for the
 * switch to registration.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import rx.functions.Action0;

final class RegisterClickAction implements Action0 {
    private final LoginViewModel viewModel;

    private RegisterClickAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The factory keeps the constructor private, so an action is only ever built around a given
     * LoginViewModel.
     */
    public static Action0 create(LoginViewModel viewModel) {
        return new RegisterClickAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.onRegister();
    }
}
