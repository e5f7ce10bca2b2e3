/*
 * Forwards each value from the confirm-password command into
 * ChangePasswordViewModel.updateConfirmPassword.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword;

import rx.functions.Action1;

final class ConfirmPasswordAction implements Action1 {

    private final ChangePasswordViewModel model;

    private ConfirmPasswordAction(ChangePasswordViewModel model) {
        this.model = model;
    }

    public static Action1 create(ChangePasswordViewModel model) {
        return new ConfirmPasswordAction(model);
    }

    @Override
    public void call(Object o) {
        // The cast expects a String; any other type throws ClassCastException.
        model.updateConfirmPassword((String) o);
    }
}
