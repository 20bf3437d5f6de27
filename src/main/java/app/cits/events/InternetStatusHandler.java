package app.cits.events;

import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import m.Unit;

import app.service.connection.Connection;

/**
 * Pauses updates whenever the connection is anything other than INTERNET, then recomputes the sync
 * state.
 */
public final class InternetStatusHandler extends Lambda implements Function1 {
    public final CitsBaseEventManager manager;
    public final Connection internetStatus;

    public Object invoke(Object arg) {
        p.d.a.a_2 receiver = (p.d.a.a_2) arg;
        if (receiver == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        CitsBaseEventManager.setUpdatesPaused(this.manager, this.internetStatus != Connection.INTERNET);
        // Runs after setting the flag so the recomputed state uses it.
        CitsBaseEventManager.updateSyncState(this.manager);
        return Unit.INSTANCE;
    }

    public InternetStatusHandler(CitsBaseEventManager citsBaseEventManager, Connection connection) {
        super(1);
        this.manager = citsBaseEventManager;
        this.internetStatus = connection;
    }
}
