/*
 * Forwards each password text change, as a String, to LoginViewModel.onPasswordChanged, which
 * stores it in the login form.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import rx.functions.Action1;

final class PasswordChangedAction implements Action1 {
    private final LoginViewModel viewModel;

    private PasswordChangedAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(LoginViewModel viewModel) {
        return new PasswordChangedAction(viewModel);
    }

    @Override
    public void call(Object s) {
        // A non-String argument fails this cast.
        viewModel.onPasswordChanged((String) s);
    }
}
