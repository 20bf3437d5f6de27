/*
 * Wraps a reference to the manager's on25MeterUpdate, bound to one manager, as a Kotlin Function1.
 * Each Location passed to invoke goes to CitsBaseEventManager.updateLocation on that manager. The
 * name, owner and signature methods give the reflection details of the reference.
 */
package app.cits.events;

import android.location.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class MeterUpdateReference extends FunctionReference implements Function1 {
    public Object invoke(Object arg) {
        Location location = (Location) arg;
        // A null location goes to Intrinsics.checkNotNullParameter, which throws, so the final
        // throw statement is never reached.
        if (location != null) {
            CitsBaseEventManager.updateLocation((CitsBaseEventManager) this.receiver, location);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    public final String getName() {
        return "on25MeterUpdate";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CitsBaseEventManager.class);
    }

    public final String getSignature() {
        return "on25MeterUpdate(Landroid/location/Location;)V";
    }

    public MeterUpdateReference(CitsBaseEventManager citsBaseEventManager) {
        // Arity 1, with the manager stored as the bound receiver that invoke casts back.
        super(1, citsBaseEventManager);
    }
}
