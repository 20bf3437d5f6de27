package nightmode.binding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/* Exposes a Kotlin function as an Rx action; the function's result must not be null. */
public final class FunctionActionAdapter implements Action1 {
    public final Function1 function;

    public FunctionActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object it) {
        // The null check runs on the function's result, so a function returning null makes every
        // call throw.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(it), "invoke(...)");
    }
}
