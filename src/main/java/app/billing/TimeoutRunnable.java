package app.billing;

import kotlin.jvm.functions.Function0;

/**
 * Runnable implementation that will invoke the DisposeHelperAction callback method (its
 * purpose right now is only to dispose the IAB helper used perviously).
 */
public final class TimeoutRunnable implements Runnable {

    public final Function0 callback;

    public TimeoutRunnable(Function0 callback) {

        this.callback = callback;
    }

    /**
     * Runnable invocation - will invoke the disposer callback method.
     */
    @Override
    public final void run() {

        // Posted on mainHandler; cancelTimeout removes it before it runs once setup answers.
        this.callback.invoke();
    }
}
