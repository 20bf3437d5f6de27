/*
 * Adapts a Kotlin one-argument function to an RxJava Action1 by passing each emitted value to it.
 * A null return from the function fails the Kotlin null check.
 */
package app.route.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class FunctionActionAdapter implements Action1 {
    public final Function1 action;

    @Override
    public final void call(Object o) {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(o), "invoke(...)");
    }

    public FunctionActionAdapter(Function1 function1) {
        this.action = function1;
    }
}
