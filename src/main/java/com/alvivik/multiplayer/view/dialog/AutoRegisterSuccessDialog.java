package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.activity.start.StartActivity;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Full-screen dialog shown after auto-registration. It shows the account and password and offers
 * three buttons: main screen, login, or account update.
 */
public class AutoRegisterSuccessDialog extends FullScreenDialog
{
    private StartActivity activity;
    private LoginResponse loginResponse;

    public AutoRegisterSuccessDialog(@NonNull Context context, StartActivity activity, LoginResponse loginResponse) {
        super(context);
        this.activity = activity;
        this.loginResponse = loginResponse;
        // initViews reads loginResponse, so both fields must be assigned before this call.
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_auto_register_succesfull);
        findViewById(R.id.btn_goto_main).setOnClickListener(v -> onGotoMainClick(v));
        findViewById(R.id.btn_goto_login).setOnClickListener(v -> onGotoLoginClick(v));
        findViewById(R.id.btn_goto_update_account).setOnClickListener(v -> onUpdateAccountClick(v));
        ((TextView) findViewById(R.id.tvAccount)).setText(getContext().getResources().getString(R.string.account_register_finish_account, loginResponse.getAccount()));
        ((TextView) findViewById(R.id.tvPassword)).setText(getContext().getResources().getString(R.string.account_register_finish_password, loginResponse.getPassword()));
    }

    final void onUpdateAccountClick(View v) {
        updateAccountInfo();
    }

    /**
     * Final subscriber of the delayed stream. The Boolean is ignored.
     */
    void enterMainScreen(Boolean result) {
        Navigator.startMainActivity(this.activity);
    }

    final void onGotoLoginClick(View v) {
        goToLogin();
    }

    private void goToLogin() {
        Navigator.startAccountActivity(this.activity);
    }

    void finishActivity(Boolean result) {
        // Off the main thread, dismiss posts to the dialog's handler.
        dismiss();
        this.activity.finish();
    }

    private void updateAccountInfo() {
        AccountCenter.updateAccount(this.loginResponse);
    }

    final void onGotoMainClick(View v) {
        scheduleEnterMain();
    }

    /**
     * The account is stored at once, before the one-second delay starts.
     */
    private void scheduleEnterMain() {
        AccountCenter.newInstance();
        AccountCenter.updateAccount(this.loginResponse);
        // After the delay the dialog is dismissed and the activity finished first (doOnNext), then
        // the main screen starts (subscribe). finish() only requests teardown, so the subscriber still runs.
        // bindUntilEvent(DESTROY) drops the emission if the activity is destroyed during the
        // delay, and then neither step runs. delay emits on RxJava's computation scheduler by
        // default, so both steps run there.
        Observable.just(true).delay(1, TimeUnit.SECONDS).doOnNext(FinishActivityAction.create(this)).compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(EnterMainAction.create(this));
    }
}
