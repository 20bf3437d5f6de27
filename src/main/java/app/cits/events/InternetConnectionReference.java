/*
 * Wraps a reference to the manager's onInternetConnectionUpdate, bound to one manager, as a Kotlin
 * Function1. Each ConnectionState passed to invoke goes to CitsBaseEventManager.dispatchEvent on
 * that manager. The name, owner and signature methods give the reflection details of the
 * reference.
 */
package app.cits.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

import n.a.f.o.connection.ConnectionState;

public final class InternetConnectionReference extends FunctionReference implements Function1 {
    public Object invoke(Object arg) {
        ConnectionState state = (ConnectionState) arg;
        // A null state goes to Intrinsics.checkNotNullParameter, which throws, so the final throw
        // statement is never reached.
        if (state != null) {
            CitsBaseEventManager.dispatchEvent((CitsBaseEventManager) this.receiver, state);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    public final String getName() {
        return "onInternetConnectionUpdate";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CitsBaseEventManager.class);
    }

    public final String getSignature() {
        return "onInternetConnectionUpdate(Lnl/talririx/fmcore/service/connection/Connection;)V";
    }

    public InternetConnectionReference(CitsBaseEventManager citsBaseEventManager) {
        // Arity 1, with the manager stored as the bound receiver that invoke casts back.
        super(1, citsBaseEventManager);
    }
}
