package com.alvivik.multiplayer.view.fragment.mine.setting;

import rx.functions.Action0;

/**
 * Adapts SettingViewModel.openMain to an Action0 for ReplyCommand. Instances come only from
 * create.
 */
final class OpenMainAction implements Action0 {

    private final SettingViewModel viewModel;

    private OpenMainAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SettingViewModel viewModel) {
        return new OpenMainAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.openMain();
    }
}
