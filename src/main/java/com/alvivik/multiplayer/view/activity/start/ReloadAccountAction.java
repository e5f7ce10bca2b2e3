/*
 * Wraps StartViewModel.reloadAccount as an RxJava 2 Consumer that receives the phone-state
 * permission result; login then starts for either value of that result.
 */
package com.alvivik.multiplayer.view.activity.start;

import io.reactivex.functions.Consumer;

final class ReloadAccountAction implements Consumer {
  private final StartViewModel model;

  private ReloadAccountAction(StartViewModel model) {
    this.model = model;
  }

  public static Consumer create(StartViewModel model) {
    return new ReloadAccountAction(model);
  }

  @Override
  public void accept(Object granted) throws Exception {
    model.reloadAccount(((Boolean) granted));
  }
}
