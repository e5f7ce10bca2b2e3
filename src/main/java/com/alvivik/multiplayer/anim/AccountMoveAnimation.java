package com.alvivik.multiplayer.anim;

import com.alvivik.common.anim.HorizontalMoveAnimation;
import com.alvivik.multiplayer.view.activity.account.AccountViewModel;

public class AccountMoveAnimation extends HorizontalMoveAnimation {
    public AccountMoveAnimation(boolean forward, int pending) {
        // Direction is LEFT when currentTab is greater than pendingTab, otherwise RIGHT, so equal
        // tabs give RIGHT. The old pendingTab is compared, e.g. currentTab 2 and pendingTab 0 give
        // LEFT.
        super(AccountViewModel.currentTab > AccountViewModel.pendingTab ?
                LEFT : RIGHT, forward, 100L);
        // Only forward moves store pending; backward moves leave the shared static unchanged.
        if (forward) {
            AccountViewModel.pendingTab = pending;
        }
    }
}
