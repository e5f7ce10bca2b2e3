/*
 * Adapts parseServerId to an RxJava Action1 so the id input command can pass in each text value;
 * the Object argument is cast to String.
 */
package com.alvivik.multiplayer.view.fragment.servers.search_servers;

import rx.functions.Action1;

final class ServerIdInputAction implements Action1 {
  private final SearchServerViewModel viewModel;

  private ServerIdInputAction(SearchServerViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(SearchServerViewModel viewModel) {
    return new ServerIdInputAction(viewModel);
  }

  @Override public void call(Object o) {
    viewModel.parseServerId((String) o);
  }
}
