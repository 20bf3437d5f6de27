/*
 * Adapts a Kotlin one-argument function to an RxJava Action1: each emitted value is passed to the
 * function, and a null result fails with an exception.
 */
package app.map.overview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ActionCallback implements Action1<Object> {
    public final Function1 function;

    public ActionCallback(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
