/*
 * Runs on a java.util.Timer thread and does not touch views itself. It posts HideViewsRunnable
 * through the zoom button's view so the changes happen on the main thread.
 */
package app.valsaren.map;

import android.view.View;

import java.util.TimerTask;

/**
 * Hides the map controls on the UI thread.
 */
public final class HideViewsTimerTask extends TimerTask {
    public final ValsarenMapFragment fragment;

    public HideViewsTimerTask(ValsarenMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View zoomButtons = fragment.zoomButton;
        // Without a zoom button there is no view to post through, so the tick does nothing.
        if (zoomButtons != null) {
            zoomButtons.post(new HideViewsRunnable(this));
        }
    }
}
