/*
 * Wraps a no-argument or one-argument action behind an optional guard; each execute overload runs
 * only its own action, and only when the guard is absent or returns true.
 */
package com.alvivik.common.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

public class ReplyCommand<T> {
    private Action0 execute0;
    private Func0<Boolean> canExecute0;
    private Action1<T> execute1;

    public ReplyCommand(Action0 execute) {
        this.execute0 = execute;
    }

    public ReplyCommand(Action0 execute, Func0<Boolean> canExecute) {
        this.execute0 = execute;
        this.canExecute0 = canExecute;
    }

    public ReplyCommand(Action1<T> execute) {
        this.execute1 = execute;
    }

    public ReplyCommand(Action1<T> execute, Func0<Boolean> canExecute) {
        this.execute1 = execute;
        this.canExecute0 = canExecute;
    }

    /**
     * A missing guard counts as allowed; a present guard is called on every execute, so its answer
     * can change between calls.
     */
    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

    public void execute() {
        if (execute0 != null && canExecute0()) {
            execute0.call();
        }
    }

    /**
     * Does nothing for a command built with a no-argument action, because execute1 is then null.
     */
    public void execute(T o) {
        if (execute1 != null && canExecute0()) {
            execute1.call(o);
        }
    }
}
