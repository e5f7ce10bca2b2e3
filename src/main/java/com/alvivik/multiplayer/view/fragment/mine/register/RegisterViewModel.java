/*
 * Collects the registration form and submits it. The text ReplyCommands push each field into the
 * single LoginRegisterAccountForm created in the constructor. registerCommand then runs
 * register(), which validates the fields in a fixed order, fills in device info and sends the form
 * through RegisterLoader. Outcomes are reported through toasts, EmptyHelper calls and Messenger
 * broadcasts, and the success path also stores the account and password in shared preferences.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.common.utils.SharedUtils;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.response.LoginResponse;

/**
 * 注册 -- ViewModel
 */
public class RegisterViewModel extends ViewModel {
    private Context context;
    /**
     * Created once and reused, so each value persists until a later text event replaces it. Fields
     * stay null until their command first fires.
     */
    private LoginRegisterAccountForm form;

    final void setAccount(String account) {
        this.form.setAccount(account);
    }

    final void setPassword(String password) {
        this.form.setPassword(password);
    }

    final void setConfirmPassword(String confirmPassword) {
        this.form.setConfirmPassword(confirmPassword);
    }

    /**
     * Only the first failing check shows a toast, and nothing is sent. For example, an account of
     * "abc" stops at the four-character rule and a password of "12345" at the six-character rule.
     * An empty string passes the null checks but fails the length checks.
     */
    final void register() {
        if (this.form == null) return;
        if (form.getAccount() == null) {
            ToastUtils.showShortToast(context, R.string.account_account_empty);
        } else if (form.getAccount().length() < 4) {
            ToastUtils.showShortToast(context, R.string.account_account_less_4);
        } else if (form.getAccount().toLowerCase().contains("google")
                || form.getAccount().toLowerCase().contains("twitter")
                || form.getAccount().toLowerCase().contains("facebook")) {
            ToastUtils.showShortToast(context, R.string.has_illegal_character);
        } else if (form.getPassword() == null) {
            ToastUtils.showShortToast(context, R.string.account_password_empty);
        } else if (form.getPassword().length() < 6) {
            ToastUtils.showShortToast(context, R.string.account_password_less_6);
        } else if (form.getConfirmPassword() == null) {
            ToastUtils.showShortToast(context, R.string.account_confirm_password_empty);
        } else if (!form.getPassword().equals(form.getConfirmPassword())) {
            ToastUtils.showShortToast(context, R.string.account_password_not_compare);

        } else {
            // A failure while filling in device info is only printed, so the request is still sent
            // with whatever the form already holds.
            try {
                AppUtils.fillDeviceInfo(context, form);
            } catch (Exception e) {
                e.printStackTrace();
            }

            new RegisterLoader(form).loadData(context, new OnResponseListener<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    handleLoginSuccess(response);
                }

                @Override
                public void onError(int code, String msg) {
                    // Code 101 is shown as the account-exists message, and any other code is
                    // formatted into the connection error text. Both paths then pass the server
                    // message to EmptyHelper.
                    if (code == 101) {
                        ToastUtils.showShortToast(context, R.string.account_exist);
                    } else {
                        ToastUtils.showShortToast(context, context.getString(R.string.connect_error_code, code));
                    }

                    EmptyHelper.showMessageWithTitle(context, "reg_failed", msg);
                }

                @Override
                public void onServerError(int code) {
                    ToastUtils.showShortToast(context, HttpUtils.getHttpErrorMsg(context, code));
                    EmptyHelper.showMessageWithTitle(context, "reg_failed", String.valueOf(code));
                }

                // Runs after a successful response. It updates AccountCenter first and saves the
                // credentials, then sends the login-or-register switch message and the
                // register-success signal, with a toast between them.
                void handleLoginSuccess(LoginResponse response) {
                    AccountCenter.updateAccount(response);
                    //记住成功注册的用户密码
                    SharedUtils.putString(context, "save.account.num", form.getAccount());
                    SharedUtils.putString(context, "save.password", form.getPassword());
                    EmptyHelper.showMessageWithTitle(context, "enter_useroage", "App");
                    Messenger.getDefault().send(Integer.valueOf(2), "token.change.login.or.register");
                    ToastUtils.showShortToast(context, R.string.account_register_success);
                    Messenger.getDefault().send(Integer.valueOf(IntConstant.REGISTER_SUCCESS), "token.login.register.success");
                }
            });
        }
    }

    /**
     * Sends CHANGE_ACCOUNT_LOGIN on the same token the success path uses, without reading or
     * validating the form.
     */
    final void goToLogin() {
        Messenger.getDefault().send(Integer.valueOf(IntConstant.CHANGE_ACCOUNT_LOGIN), "token.change.login.or.register");

        EmptyHelper.showMessage(context, "regpage_login");
    }

    public RegisterViewModel(Context context) {
        this.context = context;
        this.form = new LoginRegisterAccountForm();
    }

    /**
     * submitCommand runs goToLogin through LoginCommand, while registerCommand runs the validating
     * register(); the three text commands feed the form setters.
     */
    public ReplyCommand submitCommand = new ReplyCommand(LoginCommand.create(this));
    public ReplyCommand registerCommand = new ReplyCommand(RegisterCommand.create(this));
    public ReplyCommand<String> accountTextCommand = new ReplyCommand(AccountChangedCommand.create(this));
    public ReplyCommand<String> passwordTextCommand = new ReplyCommand(PasswordChangedCommand.create(this));
    public ReplyCommand<String> confirmPasswordTextCommand = new ReplyCommand(ConfirmPasswordChangedCommand.create(this));
}
