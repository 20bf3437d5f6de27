/*
 * Adapts a Kotlin one-argument function to an Rx Action1: each emitted value goes to the function,
 * whose result must be non-null.
 */
package app.alerts;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class FunctionSubscriber implements Action1 {
    public final Function1 function;

    public FunctionSubscriber(Function1 function) {
        this.function = function;
    }
    @Override
    public final void call(Object p0) {
        Intrinsics.checkNotNullExpressionValue(function.invoke(p0), "invoke(...)");
    }
}
