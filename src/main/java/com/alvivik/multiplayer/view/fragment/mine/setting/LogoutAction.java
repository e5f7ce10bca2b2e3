/*
 * Wraps a SettingViewModel as an Action0 so the settings layout's logout command can call its
 * logout method, and instances come only from create.
 */
package com.alvivik.multiplayer.view.fragment.mine.setting;

import rx.functions.Action0;

final class LogoutAction implements Action0 {

    private final SettingViewModel viewModel;

    private LogoutAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SettingViewModel viewModel) {
        return new LogoutAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.logout();
    }
}
