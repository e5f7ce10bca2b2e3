/*
 * Lets a settings command run a version check without knowing the view model: create binds one
 * SettingViewModel, and every call() asks it to checkVersion, so repeated calls repeat the check.
 */
package com.alvivik.multiplayer.view.fragment.mine.setting;

import rx.functions.Action0;

/**
 * Adapts SettingViewModel.checkVersion to an Action0 for ReplyCommand. Instances come only from
 * create.
 */
final class CheckVersionAction implements Action0 {

    private final SettingViewModel viewModel;

    private CheckVersionAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SettingViewModel viewModel) {
        return new CheckVersionAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.checkVersion();
    }
}
