/*
 * Runs UpdateUserInfoViewModel.onClickSex each time the sex command fires, adapting that call to
 * an rx Action0.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateuserinfo;

import rx.functions.Action0;

final class SexClickAction implements Action0 {

    private final UpdateUserInfoViewModel model;

    private SexClickAction(UpdateUserInfoViewModel model) {
        this.model = model;
    }

    public static Action0 create(UpdateUserInfoViewModel model) {
        return new SexClickAction(model);
    }

    @Override
    public void call() {
        model.onClickSex();
    }
}
