/*
 * Holds the rename screen's state and sends the new name. The text-changed command feeds
 * onNameChanged, which records the name and flags whether it is empty, and the clear command
 * empties the bound text. submitName sends the recorded name through a new ChangeNameModel,
 * reports the outcome with toasts, and closes the screen on success.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;

import com.alvivik.common.base.web.HttpResponse;

public class ChangeNameViewModel extends ViewModel {

    private Context context;

    public ObservableField<String> nameText = new ObservableField<>();

    public ObservableField<Boolean> nameValid = new ObservableField<>();

    public ReplyCommand clearCommand = new ReplyCommand<>(ClearNameAction.create(this));

    public ReplyCommand<String> textChangedCommand = new ReplyCommand<>(NameChangedAction.create(this));

    /**
     * Holds the last text passed to onNameChanged; it stays null until that runs, and submitName
     * sends whatever it holds.
     */
    private String name;


    public ChangeNameViewModel(Context context) {
        this.context = context;
    }

    final void onNameChanged(String text) {
        // Only the empty string marks the name invalid; a null text makes "".equals return false,
        // so it is flagged valid and stored as null.
        if ("".equals(text)) {
            nameValid.set(false);
        } else {
            nameValid.set(true);
        }
        name = text;
    }

    final void clearName() {
        // Sets only the bound text, so name and nameValid change only when onNameChanged runs
        // again.
        nameText.set("");
    }

    public void submitName() {
        ChangeNameModel changeName = new ChangeNameModel(name);
        changeName.loadData(context, new OnResponseListener<HttpResponse>() {

            @Override
            public void onSuccess(HttpResponse response) {
                // On success the account name is updated, then persisted, then the screen closes. The
                // finish call requires context to be an Activity.
                AccountCenter.newInstance().account.set(name);
                AccountCenter.putAccountInfo();
                ToastUtils.showShortToast(context, R.string.change_name_success);
                ((Activity) context).finish();
            }

            @Override
            public void onError(int code, String info) {
                // 1003：账号已存在
                if (code == 1003) {
                    ToastUtils.showShortToast(context, R.string.account_exist);
                } else {
                    // Any other error code is formatted into the connect_error_code string.
                    ToastUtils.showShortToast(context, context.getString(R.string.connect_error_code, code));
                }
            }

            @Override
            public void onServerError(int code) {
                ToastUtils.showShortToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }
        });
    }
}
