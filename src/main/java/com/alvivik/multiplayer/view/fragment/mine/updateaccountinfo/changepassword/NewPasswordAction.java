/*
 * Forwards each value from the new-password command into
 * ChangePasswordViewModel.updateNewPassword.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword;

import rx.functions.Action1;

final class NewPasswordAction implements Action1 {

    private final ChangePasswordViewModel model;

    private NewPasswordAction(ChangePasswordViewModel model) {
        this.model = model;
    }

    public static Action1 create(ChangePasswordViewModel model) {
        return new NewPasswordAction(model);
    }

    @Override
    public void call(Object o) {
        // The cast expects a String; any other type throws ClassCastException.
        model.updateNewPassword((String) o);
    }
}
