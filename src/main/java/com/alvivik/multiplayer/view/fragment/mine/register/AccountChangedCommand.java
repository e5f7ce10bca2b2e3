/*
 * Feeds text values from a ReplyCommand into RegisterViewModel.setAccount. The raw Action1
 * receives an Object and casts it to String, so any other argument type throws ClassCastException.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import rx.functions.Action1;

final class AccountChangedCommand implements Action1 {
    private final RegisterViewModel viewModel;

    private AccountChangedCommand(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(RegisterViewModel viewModel) {
        return new AccountChangedCommand(viewModel);
    }

    @Override
    public void call(Object s) {
        viewModel.setAccount((String) s);
    }
}
