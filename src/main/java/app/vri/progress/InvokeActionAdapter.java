/*
 * Adapts a Kotlin Function1 to an RxJava Action1, so a Kotlin function can be passed to subscribe.
 */
package app.vri.progress;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class InvokeActionAdapter implements Action1 {
    public final Function1 callback;

    public InvokeActionAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void call(Object p1) {
        Function1 function1 = this.callback;
        // Invokes the wrapped function with the emitted value and throws if it returns null, so
        // the function must return a non-null result such as Unit.
        Intrinsics.checkNotNullExpressionValue(function1.invoke(p1), "invoke(...)");
    }
}
