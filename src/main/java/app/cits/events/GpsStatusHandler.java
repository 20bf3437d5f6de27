/*
 * Body of an Anko async block whose argument is the async context. It marks the manager's portals
 * as changed when the captured GPS entry reports no GPS connection, then asks the manager to
 * update its sync state.
 */
package app.cits.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import n.a.f.o.connection.GpsConnectionLogEntry;

public final class GpsStatusHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CitsBaseEventManager manager;
    public final GpsConnectionLogEntry gpsStatus;

    public Unit invoke(Object arg) {
        org.jetbrains.anko.AnkoAsyncContext receiver = (org.jetbrains.anko.AnkoAsyncContext) arg;
        // A null async context is rejected with an exception before any manager state changes.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // true when hasGpsConnection is false and false when it is true, so a restored connection
        // clears the flag.
        CitsBaseEventManager.setPortalsChanged(this.manager, !this.gpsStatus.hasGpsConnection);
        CitsBaseEventManager.updateSyncState(this.manager);
        return Unit.INSTANCE;
    }

    public GpsStatusHandler(CitsBaseEventManager citsBaseEventManager, GpsConnectionLogEntry gpsConnectionLogWrapper) {
        super(1);
        this.manager = citsBaseEventManager;
        this.gpsStatus = gpsConnectionLogWrapper;
    }
}
