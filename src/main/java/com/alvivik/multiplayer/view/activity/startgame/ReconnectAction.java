/*
 * Adapts PregameViewModel.reconnect to an RxJava 1 Action0 for reconnectCommand, which starts a
 * fresh relay session.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import rx.functions.Action0;

final class ReconnectAction implements Action0 {
  private final PregameViewModel model;

  private ReconnectAction(PregameViewModel model) {
    this.model = model;
  }

  public static Action0 create(PregameViewModel model) {
    return new ReconnectAction(model);
  }

  @Override
  public void call() {
    model.reconnect();
  }
}
