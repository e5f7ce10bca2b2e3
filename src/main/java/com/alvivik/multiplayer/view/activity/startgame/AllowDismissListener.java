package com.alvivik.multiplayer.view.activity.startgame;

import android.view.View;

/**
 * A single shared stateless instance. onClick(View) always returns true through allowDismiss.
 */
final class AllowDismissListener implements cn.jake.share.frdialog.FRDialogClickListener {
  private static final AllowDismissListener instance = new AllowDismissListener();

  @Override
  public boolean onClick(View view) {
    return PregameViewModel.allowDismiss(view);
  }

  private AllowDismissListener() {
  }

  public static cn.jake.share.frdialog.FRDialogClickListener getInstance() {
    return instance;
  }
}
