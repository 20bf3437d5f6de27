/*
 * Runnable that submits the road fragment's report when run.
 */
package app.galbezo.map;

public final class RefreshRunnable implements Runnable {

    public final RoadFragment owner;


    public RefreshRunnable(RoadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.submitReport();
    }
}
