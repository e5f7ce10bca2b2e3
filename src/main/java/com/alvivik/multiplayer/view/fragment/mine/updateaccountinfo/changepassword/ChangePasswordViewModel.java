/*
 * Holds the change-password form and validates it before sending. Three ReplyCommands feed the
 * old, new and confirm field text into one shared ChangePasswordForm through the package-private
 * update methods. submit checks that form, passes it to a ChangePasswordModel only when every
 * check passes, and shows a toast for each server outcome.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword;

import android.app.Activity;
import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.ChangePasswordForm;
import com.alvivik.multiplayer.utils.EmptyHelper;

public class ChangePasswordViewModel extends ViewModel {

    private Context context;
    /**
     * Created once in the constructor, written by the three update methods and read by submit.
     */
    public ChangePasswordForm form;



    public ChangePasswordViewModel(Context context) {
        this.context = context;
        form = new ChangePasswordForm();
    }

    /**
     * Each command wraps an action that casts the emitted value to String and hands it to the
     * matching update method below.
     */
    public ReplyCommand<String> oldPasswordCommand = new ReplyCommand<>(OldPasswordAction.create(this));
    public ReplyCommand<String> newPasswordCommand = new ReplyCommand<>(NewPasswordAction.create(this));
    public ReplyCommand<String> confirmPasswordCommand = new ReplyCommand<>(ConfirmPasswordAction.create(this));


    final void updateConfirmPassword(String s){
        form.setConfirmPassword(s);
    }

    final void updateNewPassword(String s){
        form.setNewPassword(s);
    }

    final void updateOldPassword(String s){
        form.setOldPassword(s);
    }


    void submit(){
        // Checks run in order and stop at the first failure, so only one toast appears; a null old
        // password is reported before a null new one.
        if(form.getOldPassword()==null) {
            ToastUtils.showShortToast(context, R.string.change_password_old_empty);
            return;
        }
        if(form.getNewPassword()==null) {
            ToastUtils.showShortToast(context, R.string.change_password_new_empty);
            return;
        }
        // Both passwords need at least 6 characters: old "abc123" (6) with new "abcde" (5) fails
        // here. An empty string passes the null checks above and is caught here.
        if(!(form.getOldPassword().length()>=6&&form.getNewPassword().length()>=6)){
            ToastUtils.showShortToast(context, R.string.account_password_less_6);
            return;
        }
        // A null confirm password never equals the new one, so an untouched confirm field also
        // lands here.
        if(!form.getNewPassword().equals(form.getConfirmPassword())){
            ToastUtils.showShortToast(context,R.string.account_password_not_compare);
            return;
        }
        ChangePasswordModel model = new ChangePasswordModel(form);
        // The callbacks use context for toasts and strings, and onSuccess casts it to Activity, so
        // the success path needs an Activity context.
        model.loadData(context, new OnResponseListener() {
            @Override
            public void onServerError(int state) {
                ToastUtils.showShortToast(context,HttpUtils.getHttpErrorMsg(context,state));
            }

            @Override
            public void onError(int code, String msg) {
                // Code 108 gets its own message; every other code is formatted into
                // connect_error_code.
                if(code==108)
                    ToastUtils.showShortToast(context,R.string.change_password_wrong);
                else
                    ToastUtils.showShortToast(context,context.getString(R.string.connect_error_code,code));
            }

            @Override
            public void onSuccess(Object t) {
                // After both success messages the hosting activity is finished, which closes the
                // screen.
                ToastUtils.showShortToast(context,R.string.change_password_success);
                EmptyHelper.showMessage(context,"more_chpass_suc");
                ((Activity)(context)).finish();
            }
        });
    }
}
