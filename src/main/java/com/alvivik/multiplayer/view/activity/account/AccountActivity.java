/*
 * Hosts the account screen and supplies its layout, binding and view model through the base
 * activity's overrides, building an AccountViewModel from the login type in the intent extra. Back
 * presses depend on login state. While not logged in, a two-button dialog offers quitting or a
 * device login through the view model. Once logged in, back opens the main screen and finishes
 * this activity. Each resume sends an enter-login-page message through EmptyHelper.
 */
package com.alvivik.multiplayer.view.activity.account;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alvivik.common.base.app.BaseActivity;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.ActivityAccountBinding;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.dialog.TwoButtonDialog;

public class AccountActivity extends BaseActivity
{
    protected AccountViewModel createViewModel()
    {
        // The extra may be absent, so the view model can receive null. Constructing the view model
        // also calls AccountCenter.logout and registers its messenger handlers.
        return new AccountViewModel(this, getIntent().getStringExtra("more.login.type"));
    }

    protected void bindAccount(ActivityAccountBinding binding, AccountViewModel viewModel)
    {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel)
    {
        // Both casts depend on getLayoutId producing ActivityAccountBinding and on getViewModel
        // returning an AccountViewModel, so changing one requires changing the other.
        bindAccount((ActivityAccountBinding) binding, (AccountViewModel) viewModel);
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_account;
    }

    @Override
    protected ViewModel getViewModel()
    {
        // Builds a new view model on each call instead of returning a cached one.
        return createViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Not logged in: cancel finishes the activity, and confirm tries a device-info login that
        // opens the main screen on success.
        if(!AccountCenter.isLogin())
        {
            TwoButtonDialog dialog = new TwoButtonDialog(this);
            dialog.setCancelText(R.string.app_quit);
            dialog.setSureText(R.string.account_login);
            dialog.setDetailsText(R.string.account_quit_tips);
            dialog.setCancelListener(new TwoButtonDialog.OnTwoButtonDialogListener()
            {
                @Override
                public void onClick()
                {
                    finish();
                }
            });
            // Confirm uses the viewModel field held by the base activity, cast to
            // AccountViewModel.
            dialog.setSureListener(new TwoButtonDialog.OnTwoButtonDialogListener()
            {
                @Override
                public void onClick()
                {
                    ((AccountViewModel) viewModel).submitLogin();
                }
            });

            dialog.show();
        }
        else
        {
            // Already logged in: leaving goes to the main screen rather than simply closing.
            Navigator.startMainActivity(this);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Sent on every resume, so returning to this screen from another one reports entering the
        // login page again.
        EmptyHelper.showMessage(this, "enter_loginpage");
    }

}
