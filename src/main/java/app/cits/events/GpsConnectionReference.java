package app.cits.events;

import m.c.a.Function1;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;
import m.Unit;

import app.service.connection.GpsConnectionLogWrapper;

/**
 * Bound reference to onGpsConnectionUpdate that forwards each GPS status change to the manager's
 * portal dispatch.
 */
public final class GpsConnectionReference extends FunctionReference implements Function1 {
    public Object invoke(Object arg) {
        GpsConnectionLogWrapper p1 = (GpsConnectionLogWrapper) arg;
        // Null statuses throw, so the upstream stream must never emit null.
        if (p1 != null) {
            CitsBaseEventManager.dispatchPortalEvent((CitsBaseEventManager) this.receiver, p1);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("p1");
        throw null;
    }

    public final String getName() {
        return "onGpsConnectionUpdate";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CitsBaseEventManager.class);
    }

    /**
     * Kept in step with getName, because reflection and equality of references read both values.
     */
    public final String getSignature() {
        return "onGpsConnectionUpdate(Lnl/talririx/fmcore/service/connection/GpsConnectionLogWrapper;)V";
    }

    public GpsConnectionReference(CitsBaseEventManager citsBaseEventManager) {
        super(1, citsBaseEventManager);
    }
}
