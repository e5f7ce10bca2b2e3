package com.alvivik.multiplayer.anim;

import com.alvivik.common.anim.HorizontalMoveAnimation;
import com.alvivik.multiplayer.view.activity.account.AccountViewModel;

public class AccountMoveAnimation extends HorizontalMoveAnimation {
    public AccountMoveAnimation(boolean forward, int pending) {
        // Direction is 1 when currentTab is greater than pendingTab, otherwise 2, so equal tabs
        // give 2. The old pendingTab is compared, e.g. currentTab 2 and pendingTab 0 give 1.
        super(AccountViewModel.currentTab > AccountViewModel.pendingTab ?
                1 : 2, forward, 100L);
        // Only forward moves store pending; backward moves leave the shared static unchanged.
        if (forward) {
            AccountViewModel.pendingTab = pending;
        }
    }
}
