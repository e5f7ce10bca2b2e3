/*
 * Forwards each value from the old-password command into
 * ChangePasswordViewModel.updateOldPassword.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword;

import rx.functions.Action1;

final class OldPasswordAction implements Action1 {

    private final ChangePasswordViewModel model;

    private OldPasswordAction(ChangePasswordViewModel model) {
        this.model = model;
    }

    public static Action1 create(ChangePasswordViewModel model) {
        return new OldPasswordAction(model);
    }

    @Override
    public void call(Object o) {
        // The cast expects a String; any other type throws ClassCastException.
        model.updateOldPassword((String) o);
    }
}
