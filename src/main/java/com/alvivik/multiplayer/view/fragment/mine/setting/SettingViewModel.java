/*
 * Drives the settings screen's three actions: checking for an app update, opening the about page,
 * and logging out. Each public command wraps a small action object that calls back into a
 * package-private method here, and those methods use the stored context for requests, navigation
 * and toasts. Logout goes through LogoutRequest, and only on success does it clear the account and
 * broadcast the change.
 */
package com.alvivik.multiplayer.view.fragment.mine.setting;

import android.app.Activity;
import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.activity.main.AppVersionChecker;
import com.alvivik.multiplayer.view.fragment.mine.about.AboutFragment;

/**
 * Backs the settings screen. The layout binds the three commands, which forward to checkVersion,
 * showAbout and logout.
 */
public class SettingViewModel extends ViewModel {

    /**
     * Field initializers run before the constructor body, so the actions capture this while
     * context is still null; that is harmless because they only store the reference.
     */
    public ReplyCommand versionCommand = new ReplyCommand<>(CheckVersionAction.create(this));
    public ReplyCommand aboutCommand = new ReplyCommand<>(ShowAboutAction.create(this));
    public ReplyCommand logoutCommand = new ReplyCommand<>(LogoutAction.create(this));
    private Context context;

    public SettingViewModel(Context context) {
        this.context = context;
    }

    final void logout() {
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.execute(context, new OnResponseListener() {
            @Override
            public void onError(int code, String msg) {
                // The error code is formatted into the connect_error_code string resource.
                ToastUtils.showShortToast(context, context.getString(R.string.connect_error_code, code));
            }

            @Override
            public void onServerError(int code) {
                ToastUtils.showShortToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(Object data) {
                EmptyHelper.showMessage(context, "more_exit_suc");
                // Navigation happens before AccountCenter.logout and the broadcast, and the cast
                // requires context to be an Activity or the success path throws
                // ClassCastException.
                Navigator.startAccountActivity((Activity) context);
                AccountCenter.logout();
                // Publishes the string token.account under the ACCOUNT_LOGOUT key through the
                // default Messenger.
                Messenger.getDefault().send(IntConstant.ACCOUNT_LOGOUT, "token.account");
            }
        });
    }

    final void showAbout() {
        TemplateUtils.startTemplate(context, AboutFragment.class, context.getString(R.string.item_view_about));
    }

    final void checkVersion() {
        AppVersionChecker updateChecker = new AppVersionChecker();
        updateChecker.requestCheck(context, true);
    }
}
