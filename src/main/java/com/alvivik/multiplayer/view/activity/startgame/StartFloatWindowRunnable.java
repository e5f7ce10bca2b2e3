/*
 * Runnable posted 600 ms after the overlay-permission screen returns; it calls
 * startFloatWindowIfNeeded, which checks the permission again first.
 */
package com.alvivik.multiplayer.view.activity.startgame;

final class StartFloatWindowRunnable implements Runnable {
  private final PrepareGameActivity activity;

  private StartFloatWindowRunnable(PrepareGameActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PrepareGameActivity activity) {
    return new StartFloatWindowRunnable(activity);
  }

  @Override
  public void run() {
    activity.startFloatWindowIfNeeded();
  }
}
