/*
 * Wraps a no-argument or one-argument RxJava action with a weak reference to a target object. Each
 * execute call runs its action only while the target is still reachable and markForDeletion has
 * not been called.
 */
package com.alvivik.common.messenger;

import java.lang.ref.WeakReference;

import rx.functions.Action0;
import rx.functions.Action1;

public class WeakAction<T> {
    private Action0 action;
    private Action1<T> action1;
    private WeakReference reference;

    /**
     * Sets only the no-argument action, so execute(T) does nothing for this instance.
     */
    public WeakAction(T target, Action0 method) {
        reference = new WeakReference<>(target);
        action = method;
    }

    /**
     * Sets only the one-argument action, so execute() does nothing here.
     */
    public WeakAction(Object target, Action1<T> method) {
        reference = new WeakReference<>(target);
        action1 = method;
    }

    public void execute(){
        if (action != null && isLive()){
            action.call();
        }
    }

    public void execute(T parameter) {
        if (action1 != null && isLive()){
            action1.call(parameter);
        }
    }

    public Action0 getAction() {
        return action;
    }

    public Action1 getAction1() {
        return action1;
    }

    public Object getTarget() {
        if (reference != null)
            return reference.get();

        return null;
    }

    public boolean isLive() {
        if (reference == null)
            return false;

        return reference.get() != null;
    }

    /**
     * Afterwards isLive is false, getTarget returns null and both execute methods do nothing.
     */
    public void markForDeletion() {
        reference.clear();
        reference = null;
        action = null;
        action1 = null;
    }
}
