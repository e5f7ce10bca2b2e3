/*
 * Wraps StartViewModel.navigateHome as an RxJava 1 Action1; it is the subscriber of the delayed
 * login stream and opens the main screen.
 */
package com.alvivik.multiplayer.view.activity.start;

import rx.functions.Action1;

final class NavigateHomeAction implements Action1 {
  private final StartViewModel model;

  private NavigateHomeAction(StartViewModel model) {
    this.model = model;
  }

  public static Action1 create(StartViewModel model) {
    return new NavigateHomeAction(model);
  }

  @Override
  public void call(Object success) {
    model.navigateHome(((Boolean) success));
  }
}
