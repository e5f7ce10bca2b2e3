/*
 * Click listener for the download button of the missing-game dialog; it opens the store page for
 * the room's game through the view model and returns that call's result, true.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import android.view.View;

final class OpenStoreListener implements cn.jake.share.frdialog.FRDialogClickListener {
  private final PregameViewModel model;

  private OpenStoreListener(PregameViewModel model) {
    this.model = model;
  }

  public static cn.jake.share.frdialog.FRDialogClickListener create(PregameViewModel model) {
    return new OpenStoreListener(model);
  }

  @Override
  public boolean onClick(View view) {
    return model.openStore(view);
  }

}
