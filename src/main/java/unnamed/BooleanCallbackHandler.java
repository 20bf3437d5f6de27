/*
 * Adapts a one-argument Kotlin function taking a Boolean into a call of the callback held by a
 * CustomersLoadedHandler, passing null to it and returning Unit. Modes 0 and 1 run the same steps,
 * and any other mode throws a NullPointerException when invoked.
 */
package unnamed;

import parking4411.listeners.CustomersLoadedHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a Boolean result, ignores its value and calls the [callback] with null.
 */
public final class BooleanCallbackHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // The Boolean is unboxed but its value is discarded, so a null argument throws a
        // NullPointerException here, before the callback runs.
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((Boolean) obj).booleanValue();
                ((CustomersLoadedHandler) this.target).callback.invoke(null);
                return Unit.INSTANCE;
            }
            throw null;
        }
        ((Boolean) obj).booleanValue();
        ((CustomersLoadedHandler) this.target).callback.invoke(null);
        return Unit.INSTANCE;
    }

    public BooleanCallbackHandler(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }
}
