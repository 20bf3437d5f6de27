package core.app.util;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.Timer;

import app.account.AccountManager;
import app.state.HmpState;
import core.app.managers.session.ServiceSession;
import nl.talririx.TalririxApplication;

/**
 * Session helpers of the base service, working on the application's session.
 */
public final class SessionUtils {

    /**
     * TalririxApplication.instance must be set before the first call, as the session singleton is
     * created from it.
     */
    public static ServiceSession session() {
        return ServiceSession.Companion.getInstance(TalririxApplication.instance);
    }

    /** Records in the session whether the service is running now. */
    public static void saveState() {
        session().active = HmpState.running;
    }

    public static boolean isLoggedIn() {
        return AccountManager.getUserService(TalririxApplication.instance) != null;
    }

    /** The user's status is synced only for a signed-in user. */
    public static boolean isStatusSyncEnabled() {
        return isLoggedIn();
    }

    /** Runs the held-back requests on a fresh scheduler, in the order they were held back. */
    public static void resumePendingRequests() {
        final ServiceSession session = session();
        // Cancelling drops a resume still waiting on the old scheduler; a cancelled Timer takes no
        // new tasks, hence the new one.
        session.scheduler.cancel();
        session.scheduler = new Timer();
        session.scheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                ArrayList<Runnable> pending;
                // Taken and cleared under the lock, then run outside it: requests held back while
                // these run wait for the next resume, and adders are not blocked.
                synchronized (session.entries) {
                    pending = new ArrayList<>(session.entries);
                    session.entries.clear();
                }
                for (Runnable request : pending) {
                    request.run();
                }
            }
        }, 0L);
    }
}
