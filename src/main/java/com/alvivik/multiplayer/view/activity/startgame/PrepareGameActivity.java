/*
 * Hosts the pre-game room screen. It builds a PregameViewModel from the clientInfo and serverInfo
 * JSON extras, binds it, hides the server-owner row for system servers and loads an ad for
 * non-privileged clients. It handles the two activity results the view model requests: after
 * overlay permission it retries the floating window, and after VPN consent it starts the VPN
 * service or quits the game. Back has to be pressed twice within a second to stop the session and
 * leave.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseActivity;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.ActivityPreparegameBinding;
import com.alvivik.multiplayer.floatwindow.OverlayPermission;
import com.alvivik.multiplayer.floatwindow.WindowShowService;

public class PrepareGameActivity extends BaseActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Checks the overlay permission again, since the settings screen can return without granting it;
   * without permission nothing starts.
   */
  final void startFloatWindowIfNeeded() {
    if (OverlayPermission.hasOverlayPermission(this)) {
      startService(new Intent(this, WindowShowService.class));
    }
  }

  protected PregameViewModel createViewModel() {
    return new PregameViewModel(
        this, getIntent().getStringExtra("clientInfo"), getIntent().getStringExtra("serverInfo"));
  }

  protected void setupBinding(ActivityPreparegameBinding binding, PregameViewModel pregameViewModel) {
    binding.setViewModel(pregameViewModel);
    if (pregameViewModel.isSystemServer()) {
      View serverOwnerView = binding.getRoot().findViewById(R.id.pregame_layout_serverowner);
      serverOwnerView.setVisibility(View.GONE);
    }

    // Only non-privileged clients load the ad. The view stays invisible until the listener's onAdLoaded()
    // callback runs.
    if (!pregameViewModel.isPrivileged()) {
      final AdView adView =
          binding.getRoot().findViewById(R.id.adView_server_desc);
      com.google.android.gms.ads.MobileAds.initialize(this, adView.getAdUnitId());
      adView.setVisibility(View.INVISIBLE);
      adView.loadAd(new AdRequest.Builder().build());
      adView.setAdListener(
          new AdListener() {
            @Override
            public void onAdLoaded() {
              // Only this callback shows the view; the other callbacks only defer to AdListener,
              // so a failed load leaves the ad invisible.
              adView.setVisibility(View.VISIBLE);
              super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
              super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
              super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
              super.onAdClosed();
            }
          });
    }
  }

  @Override
  protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
    setupBinding(((ActivityPreparegameBinding) binding), ((PregameViewModel) vm));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_preparegame;
  }

  @Override
  protected ViewModel getViewModel() {
    return createViewModel();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 272) {
      // Waits 600 ms, then StartFloatWindowRunnable checks the overlay permission again before
      // starting the window.
      new Handler().postDelayed(StartFloatWindowRunnable.create(this), 600);
    } else if (requestCode == 15) {
      // Refused consent quits the game. Granted consent calls startVpnService again, where
      // VpnService.prepare now returns null, so the service starts.
      if (resultCode != RESULT_OK) {
        ToastUtils.showLongToast(this, R.string.start_vpn_tips);
        ((PregameViewModel) viewModel).quitGame();
      } else {
        ((PregameViewModel) viewModel).startVpnService();
      }
    }
  }

  /**
   * Holds the uptime of the last two back presses, oldest first; both entries start at 0.
   */
  private long[] backPressTimes = new long[2];

  // Leaves the server only when back is pressed twice within one second.
  @Override
  public void onBackPressed() {
    // Example: presses at 5000 and 5600 ms leave {5000, 5600}, and 5600 minus 5000 is under 1000,
    // so the screen closes. A first press compares against 0, so it closes only if the uptime is
    // still under one second.
    System.arraycopy(
        backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
    backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
    if (SystemClock.uptimeMillis() - backPressTimes[0] < 1000) {
      ((PregameViewModel) viewModel).stopTranslate();
      finish();
    } else {
      ToastUtils.showShortToast(this, R.string.exit_server_tips);
    }
  }
}
