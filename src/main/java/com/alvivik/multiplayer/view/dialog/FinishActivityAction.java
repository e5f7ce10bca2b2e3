/*
 * RxJava Action1 passed to doOnNext in AutoRegisterSuccessDialog's delayed stream; it casts each
 * value to Boolean and calls the dialog's finishActivity, which runs before EnterMainAction.
 */
package com.alvivik.multiplayer.view.dialog;

import rx.functions.Action1;

final class FinishActivityAction implements Action1 {
    private final AutoRegisterSuccessDialog activity;

    private FinishActivityAction(AutoRegisterSuccessDialog activity) {
        this.activity = activity;
    }

    public static Action1 create(AutoRegisterSuccessDialog activity) {
        return new FinishActivityAction(activity);
    }

    @Override
    public void call(Object result) {
        this.activity.finishActivity((Boolean)result);
    }
}
