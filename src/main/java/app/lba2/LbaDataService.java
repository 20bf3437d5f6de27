/*
 * Refreshes location-based alert data in the background while the presenter is started. onStart
 * schedules a timer that fires after 250 ms and then every 1,800,000 ms (30 minutes). Each tick
 * can start an LbaUpdateTask on a single-thread executor, and the updating flag keeps updates from
 * overlapping. onStop cancels the timer.
 */
package app.lba2;

import app.callbacks.marker.SelectionMarker;
import app.presenter.BasePresenter;
import app.lba.notify.LbaNotificationChecker;

import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LbaDataService extends BasePresenter implements SelectionMarker {

    /**
     * With a single thread, queued update tasks run one after another, never in parallel.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    //models
    public LbaNotificationChecker data;

    //timer
    public Timer timer;

    //flag
    public boolean updating = false;


    //methods
    public void startUpdate() {
        new LbaUpdateTask(this).executeOnExecutor(executor);
    }

    public LbaDataService() {
    }

    @Override
    public void onStart() {
        // Cancelling any earlier timer first keeps repeated onStart calls from leaving two refresh
        // schedules running.
        if (timer!= null)
            timer.cancel();

        timer = new Timer();
        timer.scheduleAtFixedRate(new LbaRefreshTimerTask(this), 250, 1800000);// ms interval to refresh
    }


    @Override
    public void onStop() {
        if (timer!= null)
            timer.cancel();
    }


    @Override
    public String getName() {
        return "LbaDataService";
    }
}
