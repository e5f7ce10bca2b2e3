/*
 * Wraps MoreViewModel.onClickPrivil in an RxJava Action0, so a ReplyCommand reaches the VIP-level
 * branching in that method on each call().
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import rx.functions.Action0;

final class PrivilCommand implements Action0 {
    private final MoreViewModel viewModel;

    private PrivilCommand(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MoreViewModel viewModel) {
        return new PrivilCommand(viewModel);
    }


    @Override
    public void call() {
        viewModel.onClickPrivil();
    }
}
