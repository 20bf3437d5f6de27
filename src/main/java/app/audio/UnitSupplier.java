package app.audio;

import m.Unit;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Function that does nothing and returns Unit. It is shared as a single instance.
 */
public final class UnitSupplier extends Lambda implements Function0<Unit> {

    public static final UnitSupplier INSTANCE = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
