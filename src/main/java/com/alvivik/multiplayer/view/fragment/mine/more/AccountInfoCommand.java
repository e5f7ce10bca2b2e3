/*
 * Wraps MoreViewModel.onClickAccountInfo in an RxJava Action0 for a ReplyCommand; the private
 * constructor makes create() the only way to build one.
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import rx.functions.Action0;

final class AccountInfoCommand implements Action0 {
    private final MoreViewModel viewModel;

    private AccountInfoCommand(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MoreViewModel viewModel) {
        return new AccountInfoCommand(viewModel);
    }


    @Override
    public void call() {
        viewModel.onClickAccountInfo();
    }
}
