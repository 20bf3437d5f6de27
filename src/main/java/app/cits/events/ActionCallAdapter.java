/*
 * Adapts a Kotlin one-argument function to an RxJava Action1, so each emitted event is passed
 * straight to that function.
 */
package app.cits.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ActionCallAdapter implements Action1 {
    public final Function1 callback;

    public final void call(Object event) {
        // Throws if the callback returns null; the returned value is otherwise discarded.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(event), "invoke(...)");
    }

    public ActionCallAdapter(Function1 function1) {
        this.callback = function1;
    }
}
