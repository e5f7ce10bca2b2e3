package com.alvivik.multiplayer.anim;

import com.alvivik.common.anim.HorizontalMoveAnimation;
import com.alvivik.multiplayer.view.activity.main.MainViewModel;

public class MainMoveAnimation extends HorizontalMoveAnimation {
    public MainMoveAnimation(boolean forward, int pending) {
        // Direction is 1 when currentTab is greater than defaultTab, otherwise 2. The comparison
        // uses defaultTab before it is updated below.
        super(MainViewModel.currentTab > MainViewModel.defaultTab ?
                1 : 2, forward, 100L);
        // Only forward moves store pending as the new defaultTab.
        if (forward) {
            MainViewModel.defaultTab = pending;
        }
    }
}
