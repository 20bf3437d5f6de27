/*
 * A zero-argument function that does nothing and returns Unit, for callers that need a callback
 * but no action. Both shared instances behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnitNoOpFunction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitNoOpFunction NOOP_FIRST = new UnitNoOpFunction(0);
    public static final UnitNoOpFunction NOOP_SECOND = new UnitNoOpFunction(1);
    public final int index;

    public UnitNoOpFunction(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        int i = this.index;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        if (i == 1) {
            return Unit.INSTANCE;
        }
        // Indices other than 0 and 1 throw a NullPointerException.
        throw null;
    }
}
