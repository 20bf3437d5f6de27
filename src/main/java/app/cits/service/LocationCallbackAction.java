/*
 * Adapts a Kotlin location callback to an RxJava Action1 so it can subscribe to a location bus.
 * Each emitted value is checked for null and cast to Location before it is passed on, so any other
 * type fails the cast.
 */
package app.cits.service;

import android.location.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class LocationCallbackAction<T> implements Action1<T> {
    public final Function1 callback;

    @Override
    public final void call(T t) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(t, "it");
        function1.invoke((Location) t);
    }

    public LocationCallbackAction(Function1 callback) {
        this.callback = callback;
    }
}
