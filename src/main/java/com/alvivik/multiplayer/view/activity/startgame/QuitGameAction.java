/*
 * Adapts PregameViewModel.quitGame to an RxJava 1 Action0, so quitCommand stops the session and
 * closes the screen.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import rx.functions.Action0;

final class QuitGameAction implements Action0 {
  private final PregameViewModel model;

  private QuitGameAction(PregameViewModel model) {
    this.model = model;
  }

  public static Action0 create(PregameViewModel model) {
    return new QuitGameAction(model);
  }

  @Override
  public void call() {
    model.quitGame();
  }
}
