/*
 * Wraps MoreViewModel.onClickUserInfo in an RxJava Action0 for a ReplyCommand; create() hides the
 * constructor and returns the instance typed only as Action0.
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import rx.functions.Action0;

final class UserInfoCommand implements Action0 {
    private final MoreViewModel viewModel;

    private UserInfoCommand(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MoreViewModel viewModel) {
        return new UserInfoCommand(viewModel);
    }


    @Override
    public void call() {
        viewModel.onClickUserInfo();
    }
}
