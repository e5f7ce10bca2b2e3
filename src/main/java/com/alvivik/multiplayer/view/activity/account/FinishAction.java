/*
 * Rx Action0 adapter that holds an AccountViewModel and, when invoked (as by closeCommand), calls
 * closeActivity to finish the account screen.
 */
package com.alvivik.multiplayer.view.activity.account;

import rx.functions.Action0;

final class FinishAction implements Action0
{
    private final AccountViewModel viewModel;

    private FinishAction(AccountViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    public static Action0 create(AccountViewModel viewModel)
    {
        return new FinishAction(viewModel);
    }

    @Override
    public void call()
    {
        viewModel.closeActivity();
    }
}
