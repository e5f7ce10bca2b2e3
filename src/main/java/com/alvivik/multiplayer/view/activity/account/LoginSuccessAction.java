/*
 * Rx Action1 registered for the login/register-success token. Each call casts the payload to
 * Integer and passes it through AccountViewModel.notifyLoginRegisterSuccess, which reaches the
 * view model's private success handler.
 */
package com.alvivik.multiplayer.view.activity.account;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1
{
    private final AccountViewModel viewModel;

    private LoginSuccessAction(AccountViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    public static Action1 create(AccountViewModel viewModel)
    {
        return new LoginSuccessAction(viewModel);
    }

    @Override
    public void call(Object viewType)
    {
        AccountViewModel.notifyLoginRegisterSuccess(viewModel, (Integer) viewType);
    }
}
