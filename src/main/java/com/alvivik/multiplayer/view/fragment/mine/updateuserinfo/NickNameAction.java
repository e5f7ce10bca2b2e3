/*
 * Forwards text from the nickname command to UpdateUserInfoViewModel.setNickName, casting each
 * value to String.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateuserinfo;

import rx.functions.Action1;

final class NickNameAction implements Action1 {

    private final UpdateUserInfoViewModel model;

    private NickNameAction(UpdateUserInfoViewModel model) {
        this.model = model;
    }

    public static Action1 create(UpdateUserInfoViewModel model) {
        return new NickNameAction(model);
    }

    @Override
    public void call(Object o) {
        // Values that are not String throw here.
        model.setNickName((String) o);
    }
}
