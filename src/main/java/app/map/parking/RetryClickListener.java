/*
 * Click handler for the retry button that restarts the parking refresh from the fragment's current
 * user location. If that location is still null, the retry timer starts again.
 */
package app.map.parking;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final LocationRetryTimer timer;

    public RetryClickListener(LocationRetryTimer locationRetryTimer) {
        this.timer = locationRetryTimer;
    }

    @Override
    public final void onClick(View view) {
        this.timer.owner.refreshLocation(this.timer.owner.mapFragment.getUserLocation());
    }
}
