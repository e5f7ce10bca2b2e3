package com.alvivik.multiplayer.anim;

import com.alvivik.common.anim.HorizontalMoveAnimation;
import com.alvivik.multiplayer.view.activity.main.MainViewModel;

public class MainMoveAnimation extends HorizontalMoveAnimation {
    public MainMoveAnimation(boolean forward, int pending) {
        // Direction is LEFT when currentTab is greater than defaultTab, otherwise RIGHT. The
        // comparison uses defaultTab before it is updated below.
        super(MainViewModel.currentTab > MainViewModel.defaultTab ?
                LEFT : RIGHT, forward, 100L);
        // Only forward moves store pending as the new defaultTab.
        if (forward) {
            MainViewModel.defaultTab = pending;
        }
    }
}
