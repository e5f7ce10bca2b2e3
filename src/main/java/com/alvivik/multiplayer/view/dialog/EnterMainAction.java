/*
 * RxJava Action1 used as the subscriber of AutoRegisterSuccessDialog's delayed stream; it casts
 * the emitted value to Boolean and calls the dialog's enterMainScreen.
 */
package com.alvivik.multiplayer.view.dialog;

import rx.functions.Action1;

final class EnterMainAction implements Action1
{
    private final AutoRegisterSuccessDialog activity;

    private EnterMainAction(AutoRegisterSuccessDialog activity) {
        this.activity = activity;
    }

    public static Action1 create(AutoRegisterSuccessDialog activity) {
        return new EnterMainAction(activity);
    }

    @Override
    public void call(Object result) {
        this.activity.enterMainScreen((Boolean)result);
    }
}
