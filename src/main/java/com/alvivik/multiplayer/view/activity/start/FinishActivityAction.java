/*
 * Wraps StartViewModel.finishActivity as an RxJava 1 Action1, so the delayed login stream can
 * close the start screen for each value it emits.
 */
package com.alvivik.multiplayer.view.activity.start;

import rx.functions.Action1;

final class FinishActivityAction implements Action1 {
  private final StartViewModel model;

  private FinishActivityAction(StartViewModel model) {
    this.model = model;
  }

  public static Action1 create(StartViewModel model) {
    return new FinishActivityAction(model);
  }

  @Override
  public void call(Object success) {
    model.finishActivity(((Boolean) success));
  }
}
