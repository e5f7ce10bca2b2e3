/*
 * Adapts the view model's onClickSearch method to an RxJava Action0, so the search command built
 * from create runs one room lookup each time it calls the action.
 */
package com.alvivik.multiplayer.view.fragment.servers.search_servers;

import rx.functions.Action0;

final class SearchClickAction implements Action0 {
    private final SearchServerViewModel viewModel;

    private SearchClickAction(SearchServerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SearchServerViewModel viewModel) {
        return new SearchClickAction(viewModel);
    }

    @Override public void call() {
        viewModel.onClickSearch();
    }
}
