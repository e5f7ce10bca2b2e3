/*
 * Wraps MoreViewModel.onClickLogout in an RxJava Action0 for a ReplyCommand; it holds the view
 * model and forwards each call() to it unchanged.
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import rx.functions.Action0;

final class LogoutCommand implements Action0 {
    private final MoreViewModel viewModel;

    private LogoutCommand(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MoreViewModel viewModel) {
        return new LogoutCommand(viewModel);
    }

    @Override
    public void call() {
        viewModel.onClickLogout();
    }
}
