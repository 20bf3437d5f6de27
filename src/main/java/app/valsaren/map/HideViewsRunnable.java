/*
 * Main-thread part of the control-hiding timer; HideViewsTimerTask posts it through the zoom
 * button. When it runs, it hides the zoom and follow-north buttons, hides the parking layout and
 * turns following off.
 */
package app.valsaren.map;

import android.view.View;

public final class HideViewsRunnable implements Runnable {
    public final HideViewsTimerTask task;

    public HideViewsRunnable(HideViewsTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The post can run after the fragment was removed, so nothing is touched unless it is
        // still added.
        if (task.fragment.isAdded()) {
            View zoomButtons = task.fragment.zoomButton;
            // Either button may be missing, so each is checked separately.
            if (zoomButtons != null) {
                zoomButtons.setVisibility(View.GONE);
            }
            View followNorthButton = task.fragment.followNorthButton;
            if (followNorthButton != null) {
                followNorthButton.setVisibility(View.GONE);
            }
            ValsarenMapFragment.hideParkingMapLayout(task.fragment);
            ValsarenMapFragment.setFollowing(task.fragment, false);
        }
    }
}
