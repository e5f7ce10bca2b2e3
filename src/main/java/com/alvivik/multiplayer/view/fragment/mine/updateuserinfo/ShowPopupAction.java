/*
 * Adapts the avatar command to an rx Action0 that calls showAvatarPopup, which opens the
 * fragment's photo-source popup.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateuserinfo;

import rx.functions.Action0;

final class ShowPopupAction implements Action0 {

    private final UpdateUserInfoViewModel model;

    private ShowPopupAction(UpdateUserInfoViewModel model) {
        this.model = model;
    }

    public static Action0 create(UpdateUserInfoViewModel model) {
        return new ShowPopupAction(model);
    }

    @Override
    public void call() {
        model.showAvatarPopup();
    }
}
