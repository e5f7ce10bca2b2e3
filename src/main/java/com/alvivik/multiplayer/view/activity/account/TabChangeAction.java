/*
 * Rx Action1 registered for the tab-change token. Each call casts the payload to Integer and hands
 * it to AccountViewModel.switchTab, which shows the login or register fragment.
 */
package com.alvivik.multiplayer.view.activity.account;

import rx.functions.Action1;

final class TabChangeAction implements Action1
{
    private final AccountViewModel viewModel;

    private TabChangeAction(AccountViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    public static Action1 create(AccountViewModel viewModel)
    {
        return new TabChangeAction(viewModel);
    }

    @Override
    public void call(Object tabIndex)
    {
        viewModel.switchTab((Integer) tabIndex);
    }
}
