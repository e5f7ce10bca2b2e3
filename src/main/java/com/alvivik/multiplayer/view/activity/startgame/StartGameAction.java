/*
 * Adapts PregameViewModel.onStartClick to an RxJava 1 Action0 for startGameCommand, which runs the
 * connection, game and overlay checks in order.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import rx.functions.Action0;

final class StartGameAction implements Action0 {
  private final PregameViewModel model;

  private StartGameAction(PregameViewModel model) {
    this.model = model;
  }

  public static Action0 create(PregameViewModel model) {
    return new StartGameAction(model);
  }

  @Override
  public void call() {
    model.onStartClick();
  }
}
