/*
 * An Action0 that calls openChat on the PregameViewModel it was created with.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import rx.functions.Action0;

/**
 * Bound to the settings command, which opens the chat activity.
 */
final class OpenChatAction implements Action0 {
  private final PregameViewModel model;

  /**
   * Private, so instances come only from create, which hands them out typed as Action0.
   */
  private OpenChatAction(PregameViewModel model) {
    this.model = model;
  }

  public static Action0 create(PregameViewModel model) {
    return new OpenChatAction(model);
  }

  @Override
  public void call() {
    model.openChat();
  }
}
