/*
 * Lets a Kotlin Function1 serve as an RxJava Action1: each call forwards its argument to the
 * function and ignores the result.
 */
package nl.talririx.controllers.activities.main;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class Action1SamWrapper implements Action1 {
    public final Function1 function;

    @Override
    public final void call(Object object) {
        function.invoke(object);
    }

    public Action1SamWrapper(Function1 function) {
        this.function = function;
    }
}
