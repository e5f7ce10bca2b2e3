/*
 * Hosts the start screen by overriding the base activity's hooks for the layout, the view model
 * and the binding. The StartViewModel built here starts the version check, the permission request
 * and the login from its constructor. Binding also switches the window to full screen and makes
 * sure an icon folder exists on external storage. On each resume the activity registers itself as
 * the app's current activity and shows a message keyed by a string.
 */
package com.alvivik.multiplayer.view.activity.start;

import android.databinding.ViewDataBinding;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.alvivik.common.base.app.BaseActivity;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.utils.PermissionUtils;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.ActivityStartBinding;
import com.alvivik.multiplayer.utils.EmptyHelper;

import java.io.File;

public class StartActivity extends BaseActivity {
  private void createIconDirectory() {
    // Any exception here is printed and swallowed, so a folder that cannot be created never stops
    // binding.
    try {
      File iconDir = new File(Environment.getExternalStorageDirectory(), "MineMultiplayer/Icon/");
      if (!iconDir.isDirectory()) {
        // mkdirs also creates any missing parent folders of the icon path.
        iconDir.mkdirs();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected StartViewModel createViewModel() {
    return new StartViewModel(this);
  }

  protected void setupBinding(ActivityStartBinding binding, StartViewModel viewModel) {
    binding.setViewModel(viewModel);
    this.getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    createIconDirectory();
  }

  @Override
  protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
    setupBinding(((ActivityStartBinding) binding), ((StartViewModel) vm));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_start;
  }

  @Override
  protected ViewModel getViewModel() {
    // Each call builds a new view model, and each construction starts a new version request.
    return createViewModel();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (PermissionUtils.checkPermission(grantResults)) {
      switch (requestCode) {
        default:
          break;
      }
    } else {
      PermissionUtils.showPermissionsToast(this, permissions);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    App.setCurrentActivity(this);
    EmptyHelper.showMessage(this, "home_startapp");
  }
}
