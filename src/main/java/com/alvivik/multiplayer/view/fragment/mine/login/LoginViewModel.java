/*
 * Holds the login screen state: account and password fields for display, commands for login and
 * register, and a LoginRegisterAccountForm that the text-change commands keep in step. The
 * constructor restores saved credentials into both the fields and the form. onLogin hands the form
 * to LoginRequest.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import android.content.Context;
import android.databinding.ObservableField;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.SharedUtils;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;

public class LoginViewModel extends ViewModel {
    //账号
    public ObservableField<String> account = new ObservableField<>();
    //密码
    public ObservableField<String> password = new ObservableField<>();

    public ReplyCommand loginCommand = new ReplyCommand(LoginClickAction.create(this));

    public ReplyCommand registerCommand = new ReplyCommand(RegisterClickAction.create(this));

    public ReplyCommand<String> accountChangedCommand = new ReplyCommand<>(AccountChangedAction.create(this));

    public ReplyCommand<String> passwordChangedCommand = new ReplyCommand<>(PasswordChangedAction.create(this));

    private Context context;

    /**
     * The form, not the observable fields, is what gets submitted; only the change commands and
     * restoreSavedAccount keep it current.
     */
    private LoginRegisterAccountForm form;

    public LoginViewModel(Context context) {
        this.context = context;
        form = new LoginRegisterAccountForm();
        restoreSavedAccount();
    }

    /**
     * 恢复保存的登录账号信息
     */
    private void restoreSavedAccount() {
        String savedAccount = SharedUtils.getString(context, "save.account.num");
        String savePassword = SharedUtils.getString(context, "save.password");
        // Null or empty saved values are skipped, so the form keeps its defaults for them.
        if (savedAccount != null && !"".equals(savedAccount)) {
            account.set(savedAccount);
            form.setAccount(savedAccount);
        }
        if (savePassword != null && !"".equals(savePassword)) {
            password.set(savePassword);
            form.setPassword(savePassword);
        }
    }

    final void onPasswordChanged(String s) {
        form.setPassword(s);
    }

    final void onRegister() {
        //跳转到注册Fragment
        Messenger.getDefault().send(IntConstant.CHANGE_ACCOUNT_REGISTER, "token.change.login.or.register");
        EmptyHelper.showMessage(context, "loginpage_reg");
    }

    final void onAccountChanged(String s) {
        form.setAccount(s);
    }

    final void onLogin() {
        // The click event is reported after submitLogin returns, including when the null-account
        // check stops the request.
        login(form, context);
        EmptyHelper.showMessage(context, "click_login");
    }

    /**
     * Public so callers can submit any form with any context; onLogin passes this model's own form
     * and context.
     */
    public void login(LoginRegisterAccountForm form, Context context) {
        new LoginRequest().submitLogin(context, form);
    }
}
