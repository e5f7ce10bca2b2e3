/*
 * Wraps a zero- or one-argument function behind an optional guard and hands back its result; each
 * execute overload calls only its own function, and only when the guard is absent or returns true.
 */
package com.alvivik.common.command;

import rx.functions.Func0;
import rx.functions.Func1;

public class ResponseCommand<T, R> {
    private Func0<R> execute0;
    private Func0<Boolean> canExecute0;
    private Func1<T, R> execute1;

    public ResponseCommand(Func0<R> execute) {
        this.execute0 = execute;
    }

    public ResponseCommand(Func0<R> execute, Func0<Boolean> canExecute) {
        this.execute0 = execute;
        this.canExecute0 = canExecute;
    }

    public ResponseCommand(Func1<T, R> execute) {
        this.execute1 = execute;
    }

    public ResponseCommand(Func1<T, R> execute, Func0<Boolean> canExecute) {
        this.execute1 = execute;
        this.canExecute0 = canExecute;
    }

    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

    public R execute() {
        if (execute0 != null && canExecute0()) {
            return execute0.call();
        }
        // Null stands for both a refused guard and a missing no-argument function, so callers
        // cannot tell either case from a function that itself returned null.
        return null;
    }

    public R execute(T o) {
        if (execute1 != null && canExecute0()) {
            return execute1.call(o);
        }
        // Also returns null for a command built with a no-argument function.
        return null;
    }
}
