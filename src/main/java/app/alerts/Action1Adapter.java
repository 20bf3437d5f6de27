/*
 * Lets a Kotlin one-argument function serve as an Rx Action1 by invoking it with each value and
 * dropping its result.
 */
package app.alerts;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

/**
 * Wraps a function into an Action1.
 */
public final class Action1Adapter implements Action1 {
    public final Function1 function;

    public Action1Adapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object p1) {
        function.invoke(p1);
    }
}
