/*
 * Body of an Anko async block whose argument is the async context. It pauses the manager's updates
 * unless the captured connection state is INTERNET, then asks the manager to update its sync
 * state.
 */
package app.cits.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import n.a.f.o.connection.ConnectionState;

public final class InternetStatusHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CitsBaseEventManager manager;
    public final ConnectionState internetStatus;

    public Unit invoke(Object arg) {
        org.jetbrains.anko.AnkoAsyncContext receiver = (org.jetbrains.anko.AnkoAsyncContext) arg;
        // A null async context is rejected with an exception before any manager state changes.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Every state other than INTERNET pauses updates, and INTERNET resumes them.
        CitsBaseEventManager.setUpdatesPaused(this.manager, this.internetStatus != ConnectionState.INTERNET);
        CitsBaseEventManager.updateSyncState(this.manager);
        return Unit.INSTANCE;
    }

    public InternetStatusHandler(CitsBaseEventManager citsBaseEventManager, ConnectionState connection) {
        super(1);
        this.manager = citsBaseEventManager;
        this.internetStatus = connection;
    }
}
