/*
 * Runnable that asks its fragment to follow the user's position again each time it runs.
 */
package app.mapscreen.listeners;

public final class MapRefreshRunnable implements Runnable {
    public final BaseMapFragment owner;

    public MapRefreshRunnable(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }

    @Override
    public final void run() {
        owner.followUserPosition();
    }
}
