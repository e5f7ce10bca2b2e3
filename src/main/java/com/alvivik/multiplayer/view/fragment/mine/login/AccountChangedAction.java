/*
 * Forwards each account text change from the bound input, as a String, to
 * LoginViewModel.onAccountChanged, which copies it into the login form.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import rx.functions.Action1;

final class AccountChangedAction implements Action1 {
    private final LoginViewModel viewModel;

    private AccountChangedAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(LoginViewModel viewModel) {
        return new AccountChangedAction(viewModel);
    }

    @Override
    public void call(Object s) {
        // A non-String argument fails this cast.
        viewModel.onAccountChanged((String) s);
    }
}
