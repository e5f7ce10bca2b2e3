/*
 * Switches the account screen between a login and a register fragment, which are added once into
 * the same container and toggled with hide/show. Construction logs the account out, subscribes to
 * a tab-change token and a login/register-success token, then picks the first visible fragment
 * from the stage argument. Success messages and completed device logins both end in
 * finishAfterLogin, which opens the main screen and finishes the activity. currentTab is static,
 * so all instances share it and it outlives this one.
 */
package com.alvivik.multiplayer.view.activity.account;

import android.support.v4.app.FragmentTransaction;

import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.dialog.LoadingDialog;
import com.alvivik.multiplayer.view.fragment.mine.login.LoginFragment;
import com.alvivik.multiplayer.view.fragment.mine.register.RegisterFragment;
import com.alvivik.multiplayer.web.UserApi;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.response.LoginResponse;

public class AccountViewModel extends ViewModel
{
    /**
     * Guards initFragments so the two fragments are added to the container at most once per
     * instance.
     */
    private boolean initialized = false;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    /**
     * Written by switchFragment from the fragment being hidden, not from the one being shown.
     */
    public static int currentTab = 0; //0 login. 1 register
    public static int pendingTab = 0;

    private AccountActivity activity;

    /**
     * Bound from the layout; running it finishes the activity through FinishAction without opening
     * the main screen.
     */
    public ReplyCommand closeCommand = new ReplyCommand<>(FinishAction.create(this));

    public AccountViewModel(AccountActivity activity, String stage)
    {
        // activity must be set first because initFragments uses it to reach the fragment manager.
        this.activity = activity;
        AccountCenter.logout();
        registerMessengers();
        initFragments(stage);
    }

    private void switchFragment(BaseFragment from, BaseFragment to)
    {
        // Example: hiding registerFragment to show loginFragment sets 0. Any other from, including
        // null, sets 1.
        if(from instanceof RegisterFragment)
        {
            currentTab = 0;
        }
        else
        {
            currentTab = 1;
        }

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);

        // from may be null, in which case only the target is shown.
        if(from != null)
            ft.hide(from);

        ft.show(to);
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, accepting that the change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void onLoginRegisterSuccess(Integer viewType)
    {
        finishAfterLogin();
    }

    private void initFragments(String stage)
    {
        if(!initialized)
        {
            initialized = true;

            loginFragment = new LoginFragment();
            loginFragment.hideLeftButton();

            registerFragment = new RegisterFragment();
            registerFragment.hideLeftButton();

            // Both fragments share R.id.flAccount and are never removed or replaced;
            // switchFragment only changes which one is visible.
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(R.id.flAccount, loginFragment);
            ft.add(R.id.flAccount, registerFragment);
            ft.commitAllowingStateLoss();

            // no login type given: show the login page, otherwise the register page
            if(stage == null)
            {
                switchFragment(registerFragment, loginFragment);
            }
            else
            {
                switchFragment(loginFragment, registerFragment);
            }
        }
    }


    private void registerMessengers()
    {
        // Each token carries an Integer payload. TabChangeAction forwards it to switchTab, and
        // LoginSuccessAction forwards it to the success handler.
        Messenger.getDefault().register(this,
                "token.change.login.or.register",
                Integer.class,
                TabChangeAction.create(this));
        Messenger.getDefault().register(this,
                "token.login.register.success",
                Integer.class,
                LoginSuccessAction.create(this));
    }

    // lets LoginSuccessAction reach the private success handler
    static void notifyLoginRegisterSuccess(AccountViewModel viewModel, Integer viewType)
    {
        viewModel.onLoginRegisterSuccess(viewType);
    }

    final void switchTab(Integer tabIndex)
    {
        // Values other than the two IntConstant codes change nothing and leave the current
        // fragment visible.
        if(tabIndex == IntConstant.CHANGE_ACCOUNT_LOGIN)
        {
            switchFragment(registerFragment, loginFragment);
        }
        else if(tabIndex == IntConstant.CHANGE_ACCOUNT_REGISTER)
        {
            switchFragment(loginFragment, registerFragment);
        }
    }

    /**
     * Shared by the messenger success path and the device-login success path.
     */
    private void finishAfterLogin()
    {
        Navigator.startMainActivity(activity);
        activity.finish();
    }


    /**
     * Closes without navigating, unlike finishAfterLogin.
     */
    final void closeActivity()
    {
        activity.finish();
    }

    /**
     * 直接从设备启动，不需要输入账号和密码直接代入设备信息登录设备账号
     */
    void submitLogin()
    {
        LoginRegisterAccountForm form = new LoginRegisterAccountForm();
        AppUtils.fillDeviceInfo(activity,form);

        // The dialog is dismissed on every outcome: both failure callbacks and the success path.
        final LoadingDialog dialog = new LoadingDialog(activity);

        dialog.show();

        UserApi.loginByDeviceId(activity, form, new OnResponseListener()
        {
            @Override
            public void onError(int code, String error)
            {
                dialog.dismiss();
                ToastUtils.showShortToast(activity, R.string.account_login_faild);
            }

            @Override
            public void onServerError(int code)
            {
                dialog.dismiss();
                ToastUtils.showShortToast(activity, R.string.account_login_faild);
            }

            @Override
            public void onSuccess(Object response)
            {
                // The raw response is cast to LoginResponse, so the API must deliver that type
                // here.
                onLoginResponse((LoginResponse) response);
            }

            public void onLoginResponse(LoginResponse loginResponse)
            {
                dialog.dismiss();
                // AccountCenter.newInstance runs before updateAccount, and navigation happens only
                // after the account has been updated.
                AccountCenter.newInstance();
                AccountCenter.updateAccount(loginResponse);
                finishAfterLogin();

            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the subscriptions that registerMessengers made with this instance as owner.
        Messenger.getDefault().unregister(this);
    }
}
