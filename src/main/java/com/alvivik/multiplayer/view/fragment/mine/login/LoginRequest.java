/*
 * Sends a login form and turns the outcome into UI feedback. submitLogin rejects a null account,
 * fills device info into the form, then calls UserApi.login with a listener. On success the
 * listener saves the account and password, updates AccountCenter, broadcasts login messages and
 * finishes the host activity. Error codes get their own toasts, except code 1002, which takes a
 * user id and token from the message and broadcasts a switch message. That path relies on
 * LoginResponseSubscriber sending the response data as JSON in the message.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import android.app.Activity;
import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.common.utils.SharedUtils;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.web.UserApi;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.response.LoginResponse;

public class LoginRequest {
    public void submitLogin(final Context context, final LoginRegisterAccountForm form) {
        // Only null is rejected here; an empty account string goes on to the request.
        if (form.getAccount() == null) {
            ToastUtils.showShortToast(context, R.string.account_account_empty);
            return;
        }
        OnResponseListener listener = new OnResponseListener<LoginResponse>() {
            @Override
            public void onError(int errorCode, String message) {
                switch (errorCode) {
                    // Codes 102 and 108 get their own toasts; both then show the server message
                    // under the login_failed title.
                    case 102:
                        ToastUtils.showShortToast(context, R.string.account_not_exist);
                        EmptyHelper.showMessageWithTitle(context, "login_failed", message);
                        break;
                    case 108:
                        ToastUtils.showShortToast(context, R.string.change_password_wrong);
                        EmptyHelper.showMessageWithTitle(context, "login_failed", message);
                        break;
                    case 1002:
                        // message is the JSON that LoginResponseSubscriber built from the response
                        // data, so it parses back into a LoginResponse; a message that is not JSON
                        // would throw here.
                        LoginResponse response = new com.google.gson.Gson().fromJson(message, LoginResponse.class);
                        AccountCenter.newInstance().userId.set(response.getUserId());
                        AccountCenter.newInstance().token.set(response.getAccessToken());
                        // The value 2 is sent on the login-or-register token, the same token
                        // LoginViewModel uses to ask for registration.
                        Messenger.getDefault().send(2, "token.change.login.or.register");
                        break;
                    default:
                        // Any other code is shown as a number through the connect_error_code
                        // format string.
                        ToastUtils.showShortToast(context, context.getString(R.string.connect_error_code, errorCode));
                        EmptyHelper.showMessageWithTitle(context, "login_failed", message);
                        break;
                }
            }

            @Override
            public void onServerError(int errorCode) {
                ToastUtils.showShortToast(context, HttpUtils.getHttpErrorMsg(context, errorCode));
                // Transport errors toast a message from HttpUtils and pass the raw code as the
                // message text.
                EmptyHelper.showMessageWithTitle(context, "login_failed", "ErrorCode:" + errorCode);
            }

            @Override
            public void onSuccess(LoginResponse data) {
                // 账号登录成功
                SharedUtils.putString(context, "save.account.num", form.getAccount());
                // These saved values are what LoginViewModel reads back at construction to prefill
                // the fields.
                SharedUtils.putString(context, "save.password", form.getPassword());
                EmptyHelper.showMessage(context, "account_login_suc");
                // AccountCenter is updated before the broadcasts, so handlers that run on them
                // already see the new account.
                AccountCenter.updateAccount(data);
                ToastUtils.showShortToast(context, R.string.account_login_success);

                //登录成功
                Messenger.getDefault().send(IntConstant.ACCOUNT_LOGIN, "token.account");
                Messenger.getDefault().send(IntConstant.LOGIN_SUCCESS, "token.login.register.success");

                ((Activity)context).finish();

            }
        };
        // Device info is added after the null check and right before sending, so every submitted
        // form carries it.
        AppUtils.fillDeviceInfo(context, form);
        UserApi.login(context, form, listener);
    }
}
