/*
 * Adapts a SettingViewModel to Action0 so the about command can open the about page through
 * showAbout, and construction goes only through create.
 */
package com.alvivik.multiplayer.view.fragment.mine.setting;

import rx.functions.Action0;

final class ShowAboutAction implements Action0 {

    private final SettingViewModel viewModel;

    private ShowAboutAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SettingViewModel viewModel) {
        return new ShowAboutAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.showAbout();
    }
}
