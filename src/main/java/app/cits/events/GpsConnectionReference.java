/*
 * Wraps a reference to the manager's onGpsConnectionUpdate, bound to one manager, as a Kotlin
 * Function1. Each GPS connection log entry passed to invoke goes to
 * CitsBaseEventManager.dispatchPortalEvent on that manager. The name, owner and signature methods
 * give the reflection details of the reference.
 */
package app.cits.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

import n.a.f.o.connection.GpsConnectionLogEntry;

public final class GpsConnectionReference extends FunctionReference implements Function1 {
    public Object invoke(Object arg) {
        GpsConnectionLogEntry entry = (GpsConnectionLogEntry) arg;
        // A null entry goes to Intrinsics.checkNotNullParameter, which throws, so the final throw
        // statement is never reached.
        if (entry != null) {
            CitsBaseEventManager.dispatchPortalEvent((CitsBaseEventManager) this.receiver, entry);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    public final String getName() {
        return "onGpsConnectionUpdate";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CitsBaseEventManager.class);
    }

    public final String getSignature() {
        return "onGpsConnectionUpdate(Lnl/talririx/fmcore/service/connection/GpsConnectionLogWrapper;)V";
    }

    public GpsConnectionReference(CitsBaseEventManager citsBaseEventManager) {
        // Arity 1, with the manager stored as the bound receiver that invoke casts back.
        super(1, citsBaseEventManager);
    }
}
