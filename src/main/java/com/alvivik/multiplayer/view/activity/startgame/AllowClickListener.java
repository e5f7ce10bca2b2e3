package com.alvivik.multiplayer.view.activity.startgame;

import android.view.View;

/**
 * A single shared stateless instance. onClick(View) always returns true through allowClick.
 */
final class AllowClickListener implements cn.jake.share.frdialog.FRDialogClickListener {
  private static final AllowClickListener instance = new AllowClickListener();

  @Override
  public boolean onClick(View view) {
    return PregameViewModel.allowClick(view);
  }

  private AllowClickListener() {
  }

  public static cn.jake.share.frdialog.FRDialogClickListener getInstance() {
    return instance;
  }
}
