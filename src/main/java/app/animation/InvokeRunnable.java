/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted, for example to a Handler. run calls
 * the function and drops its result.
 */
package app.animation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeRunnable implements Runnable {
    public final Function0 function;

    @Override
    public final void run() {
        Object result = this.function.invoke();
        // Throws if the function returns null, so the function must return a non-null value such
        // as Unit.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    public InvokeRunnable(Function0 function) {
        this.function = function;
    }
}
