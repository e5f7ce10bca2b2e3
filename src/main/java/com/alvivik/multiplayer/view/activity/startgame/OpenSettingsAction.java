package com.alvivik.multiplayer.view.activity.startgame;

import rx.functions.Action0;

/**
 * Bound to the settings command. openSettings opens the chat activity.
 */
final class OpenSettingsAction implements Action0 {
  private final PregameViewModel model;

  private OpenSettingsAction(PregameViewModel model) {
    this.model = model;
  }

  public static Action0 create(PregameViewModel model) {
    return new OpenSettingsAction(model);
  }

  @Override
  public void call() {
    model.openSettings();
  }
}
