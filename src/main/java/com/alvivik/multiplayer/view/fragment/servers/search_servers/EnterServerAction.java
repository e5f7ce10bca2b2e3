/*
 * Adapts the view model's joinServer method to an RxJava Action0, so a ReplyCommand built with
 * create can start joining the found server when it is invoked.
 */
package com.alvivik.multiplayer.view.fragment.servers.search_servers;

import rx.functions.Action0;

final class EnterServerAction implements Action0 {
    private final SearchServerViewModel viewModel;

    private EnterServerAction(SearchServerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SearchServerViewModel viewModel) {
        return new EnterServerAction(viewModel);
    }

    @Override public void call() {
        viewModel.joinServer();
    }
}
