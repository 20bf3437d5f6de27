/*
 * Adapts a Kotlin one-argument function to an RxJava Action1, invoking it for each emitted value
 * and throwing if the function returns null.
 */
package app.prinovio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class FunctionAction implements Action1
{

    public final Function1 function;

    public FunctionAction(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }
}
