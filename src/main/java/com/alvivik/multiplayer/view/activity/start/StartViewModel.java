/*
 * Drives start-up. The constructor fetches the latest app version, and unless an update dialog is
 * shown it requests the phone-state permission, then logs in by device id for either permission
 * result. A first automatic login shows the registration dialog. Any other success stores the
 * account and, after two seconds, finishes this activity and opens the main screen, unless the
 * activity was destroyed first. Login errors show a dialog that leads to the account screen, and
 * the activity reference is used for every dialog and navigation.
 */
package com.alvivik.multiplayer.view.activity.start;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.LatestVersion;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.dialog.AutoRegisterSuccessDialog;
import com.alvivik.multiplayer.view.dialog.CheckAppVersionDialog;
import com.alvivik.multiplayer.view.dialog.LoadingDialog;
import com.alvivik.multiplayer.view.dialog.OneButtonDialog;
import com.alvivik.multiplayer.view.dialog.TwoButtonDialog;
import com.alvivik.multiplayer.web.PayWebApi;
import com.alvivik.multiplayer.web.UserApi;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class StartViewModel extends ViewModel {

  private StartActivity activity;

  public StartViewModel(StartActivity activity) {
    this.activity = activity;
    // Registers the activity before the version request below is sent.
    App.setCurrentActivity(activity);
    checkAppVersion(activity);
  }

  private void showLoginDialog(LoginResponse loginResponse) {
    AutoRegisterSuccessDialog autoRegisterSuccessDialog =
        new AutoRegisterSuccessDialog(activity, activity, loginResponse);
    autoRegisterSuccessDialog.show();
  }

  /**
   * Receives the permission result from requestPhonePermission and logs in whatever its value.
   */
  void reloadAccount(Boolean granted) throws Exception {
    login();
  }

  // Shows the update dialog when the installed minor version is older than the latest one.
  private boolean checkVersion(Context context, LatestVersion latestVersion) {
    if (latestVersion != null) {
      try {
        // Worked example: for latest "1.1.0" the strings differ, and the minor parts compare 0
        // with 1, so the dialog shows and true is returned. For "1.0.9" they compare 0 with 0 and
        // false is returned. A version without a dot or with non-numeric parts throws here; the
        // exception is caught, logged, and the method returns false.
        if ("1.0.2".compareTo(latestVersion.versionName) != 0) {
          String[] versionNameStrings = "1.0.2".split("\\.");
          String[] latestVersionStrings = latestVersion.versionName.split("\\.");
          if (Integer.parseInt(versionNameStrings[1]) < Integer.parseInt(latestVersionStrings[1])) {
            CheckAppVersionDialog dialog =
                new CheckAppVersionDialog(context, latestVersion, false, true);
            dialog.show();
            // Returning true keeps the caller from requesting the permission, so login does not
            // start while the update dialog is up.
            return true;
          }
        }
      } catch (Exception ex) {
        Log.d("latestVersion", "get latest version failed");
      }
    }

    return false;
  }

  private void login() {
    requestLogin();
  }

  final void navigateHome(Boolean success) {
    Navigator.startMainActivity(activity);
  }

  private void requestLogin() {
    LoginRegisterAccountForm form = new LoginRegisterAccountForm();
    AppUtils.fillDeviceInfo(activity, form);
    LoadingDialog loadingDialog = new LoadingDialog(activity);
    // Each of the three callbacks below dismisses this dialog first, so every outcome clears it.
    loadingDialog.show();
    UserApi.loginByDeviceId(
        activity,
        form,
        new OnResponseListener<LoginResponse>() {

          @Override
          public void onSuccess(LoginResponse userInfo) {
            loadingDialog.dismiss();
            // A first automatic login only shows the registration dialog; it neither updates
            // AccountCenter nor leaves this screen here.
            if (userInfo.getFirstAutoLogin()) {
              showLoginDialog(userInfo);
            } else {
              AccountCenter.newInstance();
              AccountCenter.updateAccount(userInfo);
              finishAfterDelay();
            }
          }

          @Override
          public void onError(int code, String errorString) {
            loadingDialog.dismiss();
            // Both error paths end in the same dialog, whose button opens the account screen
            // rather than retrying the login.
            showLoginError();
          }

          @Override
          public void onServerError(int code) {
            loadingDialog.dismiss();
            showLoginError();
          }
        });
  }

  public void checkAppVersion(final Context context) {
    PayWebApi.getAppVersion(
        new OnResponseListener<LatestVersion>() {

          @Override
          public void onSuccess(LatestVersion latestVersion) {
            // Every branch ends in the permission request except a success that showed the update
            // dialog, so a failed version lookup does not hold up login.
            if (!checkVersion(context, latestVersion)) {
              requestPhonePermission();
            }
          }

          @Override
          public void onError(int errorCode, String msg) {
            requestPhonePermission();
          }

          @Override
          public void onServerError(int code) {
            requestPhonePermission();
          }
        });
  }

  final void finishActivity(Boolean success) {
    activity.finish();
  }

  private void showLoginError() {
    final OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
    oneButtonDialog.setSureText(activity.getString(R.string.sure));
    oneButtonDialog.setDetailsText(activity.getString(R.string.please_login));
    oneButtonDialog.setListener(
        new TwoButtonDialog.OnTwoButtonDialogListener() {
          @Override
          public void onClick() {
            Navigator.startAccountActivity(activity);
          }
        });
    oneButtonDialog.show();
  }

  private void finishAfterDelay() {
    // Emits one value after 2 seconds. doOnNext finishes the activity, then the subscriber opens
    // the main screen. bindUntilEvent drops the value if the activity is destroyed within the
    // delay, so neither step runs then.
    Observable.just(true)
        .delay(2, TimeUnit.SECONDS)
        .doOnNext(FinishActivityAction.create(this))
        .compose(this.activity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(NavigateHomeAction.create(this));
  }

  void requestPhonePermission() {
    // request emits one Boolean, false when the permission is denied, and ReloadAccountAction logs
    // in for either value.
    RxPermissions rxPermissions = new RxPermissions(activity);
    rxPermissions
        .request(Manifest.permission.READ_PHONE_STATE)
        .subscribe(ReloadAccountAction.create(this));
  }
}
