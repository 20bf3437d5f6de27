/*
 * Runnable that calls VmsPortalManager.refreshLaneClosed for the manager it was built with.
 */
package app.cits.events;

public final class TrackerRunnable implements Runnable {
    public final VmsPortalManager tracker;

    @Override
    public final void run() {
        VmsPortalManager.refreshLaneClosed(this.tracker);
    }

    public TrackerRunnable(VmsPortalManager vmsPortalManager) {
        this.tracker = vmsPortalManager;
    }
}
