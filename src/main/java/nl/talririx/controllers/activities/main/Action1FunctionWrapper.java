/*
 * Adapts a Kotlin Function1 to the RxJava Action1 interface, passing each call's argument to the
 * function and dropping its return value.
 */
package nl.talririx.controllers.activities.main;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class Action1FunctionWrapper implements Action1 {
    public final Function1 function;

    @Override
    public final void call(Object object) {
        function.invoke(object);
    }

    public Action1FunctionWrapper(Function1 function) {
        this.function = function;
    }
}
