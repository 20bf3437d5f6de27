/*
 * Wraps a Kotlin Function1 as an RxJava Action1 for subscribe; call passes each value to the
 * function and throws if the function returns null.
 */
package n.a.p.countrypopup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class FunctionActionAdapter implements Action1 {
    public final Function1 function;

    public FunctionActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
