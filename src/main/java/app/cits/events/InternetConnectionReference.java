package app.cits.events;

import m.c.a.Function1;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;
import m.Unit;

import app.service.connection.Connection;

/**
 * Bound reference to onInternetConnectionUpdate that forwards each Connection state to the
 * manager's dispatch.
 */
public final class InternetConnectionReference extends FunctionReference implements Function1 {
    public Object invoke(Object arg) {
        Connection p1 = (Connection) arg;
        // A null Connection is rejected with an exception rather than ignored.
        if (p1 != null) {
            CitsBaseEventManager.dispatchEvent((CitsBaseEventManager) this.receiver, p1);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("p1");
        throw null;
    }

    public final String getName() {
        return "onInternetConnectionUpdate";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CitsBaseEventManager.class);
    }

    /**
     * Must stay in line with getName; reflection and reference equality rely on both together.
     */
    public final String getSignature() {
        return "onInternetConnectionUpdate(Lnl/talririx/fmcore/service/connection/Connection;)V";
    }

    public InternetConnectionReference(CitsBaseEventManager citsBaseEventManager) {
        super(1, citsBaseEventManager);
    }
}
