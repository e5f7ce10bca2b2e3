package com.alvivik.multiplayer.view.activity.startgame;

import android.view.View;

/**
 * A single shared stateless instance. a(View) always returns true through allowClick.
 */
final class AllowClickListener implements cn.jake.share.frdialog.b.a {
  private static final AllowClickListener instance = new AllowClickListener();

  @Override
  public boolean a(View p1) {
    return PregameViewModel.allowClick(p1);
  }

  private AllowClickListener() {
  }

  public static cn.jake.share.frdialog.b.a getInstance() {
    return instance;
  }
}
