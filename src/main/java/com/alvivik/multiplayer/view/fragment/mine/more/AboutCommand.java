/*
 * Wraps MoreViewModel.onClickAbout in an RxJava Action0 so a ReplyCommand can hold it; the view
 * model is touched only when call() runs.
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import rx.functions.Action0;

final class AboutCommand implements Action0 {
    private final MoreViewModel viewModel;

    private AboutCommand(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MoreViewModel viewModel) {
        return new AboutCommand(viewModel);
    }

    @Override
    public void call() {
        viewModel.onClickAbout();
    }
}
