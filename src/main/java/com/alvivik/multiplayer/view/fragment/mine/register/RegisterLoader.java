/*
 * Holds the registration form and, when loadData runs, passes it with the caller's context and
 * listener to UserApi.register. The loader keeps a reference to the same form object, so edits
 * made after construction are sent as they stand at call time.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import android.content.Context;

import com.alvivik.common.base.model.IDefaultModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.web.UserApi;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.response.LoginResponse;

/**
 * 注册请求的数据Model，负责发出具体的后台请求
 */
class RegisterLoader implements IDefaultModel<LoginResponse> {
    private LoginRegisterAccountForm form;

    RegisterLoader(LoginRegisterAccountForm form) {
        this.form = form;
    }

    @Override
    public void loadData(Context context, OnResponseListener<LoginResponse> response) {
        UserApi.register(context, this.form, response);
    }
}
