/*
 * Adapts an item's joinServer to an RxJava Action0, so each list row's join command enters the
 * room that the row was built from.
 */
package com.alvivik.multiplayer.view.fragment.servers.sever_list;

import rx.functions.Action0;

final class ServerItemClickAction implements Action0 {
    private final ServerListItemViewModel viewModel;

    private ServerItemClickAction(ServerListItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(ServerListItemViewModel viewModel) {
        return new ServerItemClickAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.joinServer();
    }
}
