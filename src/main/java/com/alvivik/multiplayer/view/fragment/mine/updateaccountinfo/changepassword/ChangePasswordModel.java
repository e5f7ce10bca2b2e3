/*
 * Adapts a ChangePasswordForm to the IDefaultModel contract, so loadData sends the password-change
 * request through UserApi and reports back on the given listener.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword;

import android.content.Context;

import com.alvivik.common.base.model.IDefaultModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.entity.ChangePasswordForm;
import com.alvivik.multiplayer.web.UserApi;

public class ChangePasswordModel implements IDefaultModel{

    private ChangePasswordForm form;

    /**
     * Keeps the caller's form instance, so edits made to it later show up in the next loadData.
     */
    public ChangePasswordModel(ChangePasswordForm form){
        this.form=form;
    }

    @Override
    public void loadData(Context context, OnResponseListener responseListener) {
        // Only the new password from the form is passed to UserApi.modifyPassword.
        UserApi.modifyPassword(context,form.getNewPassword(),responseListener);
    }
}
