package app.cits.events;

import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import m.Unit;

import app.service.connection.GpsConnectionLogWrapper;

/**
 * Marks portals as changed while GPS is lost, then recomputes the sync state.
 */
public final class GpsStatusHandler extends Lambda implements Function1 {
    public final CitsBaseEventManager manager;
    public final GpsConnectionLogWrapper gpsStatus;

    public Object invoke(Object arg) {
        p.d.a.a_2 receiver = (p.d.a.a_2) arg;
        if (receiver == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        // The flag is the inverse of having a GPS connection.
        CitsBaseEventManager.setPortalsChanged(this.manager, !this.gpsStatus.hasGpsConnection);
        // Must follow the flag update so the sync state sees the new value.
        CitsBaseEventManager.updateSyncState(this.manager);
        return Unit.INSTANCE;
    }

    public GpsStatusHandler(CitsBaseEventManager citsBaseEventManager, GpsConnectionLogWrapper gpsConnectionLogWrapper) {
        super(1);
        this.manager = citsBaseEventManager;
        this.gpsStatus = gpsConnectionLogWrapper;
    }
}
