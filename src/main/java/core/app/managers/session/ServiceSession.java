package core.app.managers.session;

import java.util.ArrayList;
import java.util.Timer;

import app.util.singleton.SingletonHolder;

/**
 * The running session of the base service: whether it is active, and the requests held back
 * until the session resumes them on its scheduler.
 */
public final class ServiceSession {
    public static final Companion Companion = new Companion();

    public boolean active;
    /**
     * Guarded by synchronizing on the list itself, as resumePendingRequests does when it takes and
     * clears it.
     */
    public final ArrayList<Runnable> entries = new ArrayList<>();
    /**
     * Replaced on each resume, since a cancelled Timer accepts no new tasks.
     */
    public Timer scheduler = new Timer();

    public static final class Companion extends SingletonHolder<ServiceSession> {
        public Companion() {
            super(context -> new ServiceSession());
        }
    }
}
