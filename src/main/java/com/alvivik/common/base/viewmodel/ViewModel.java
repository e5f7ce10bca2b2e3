/*
 * Both hooks do nothing here, so a subclass overrides only those it needs.
 */
package com.alvivik.common.base.viewmodel;

/**
 * Base of every view model. The hosting activity or fragment calls onResume and onDestroy.
 */
public class ViewModel {
    public void onResume() {
    }

    public void onDestroy() {
    }
}
