/*
 * Adapts the submit command to an rx Action0 whose call starts UpdateUserInfoViewModel.submit, the
 * save flow for profile edits.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateuserinfo;

import rx.functions.Action0;

final class SubmitAction implements Action0 {

    private final UpdateUserInfoViewModel model;

    private SubmitAction(UpdateUserInfoViewModel model) {
        this.model = model;
    }

    public static Action0 create(UpdateUserInfoViewModel model) {
        return new SubmitAction(model);
    }

    @Override
    public void call() {
        model.submit();
    }
}
