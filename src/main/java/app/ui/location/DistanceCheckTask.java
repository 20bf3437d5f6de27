/*
 * Measures the straight-line distance between two location fixes on a background thread, then, on
 * the main thread, sends a value rounded to 25 m to the owning fragment and flips its alert flag.
 * Each result also overwrites the owner's distance threshold. The next check therefore compares
 * against the previous measured distance.
 */
package app.ui.location;

import android.location.Location;
import android.os.AsyncTask;

public class DistanceCheckTask extends AsyncTask<Void, Void, Float> {

    public final SpeedReportFragment owner;
    public final Location endLocation;
    public final Location startLocation;

    /**
     * The bus fix arrives as startLocation and the fragment's current location as endLocation, in
     * the order that SpeedReportFragment passes them.
     */
    public DistanceCheckTask(SpeedReportFragment fragment, Location startLocation, Location endLocation) {
        this.owner = fragment;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    @Override
    protected Float doInBackground(Void... voids) {
        return startLocation.distanceTo(endLocation);
    }

    @Override
    protected void onPostExecute(Float distance) {
        // Skips all UI and state updates when the fragment has been detached while the distance
        // was being computed.
        if (owner.isAdded()) {
            // Math.round returns an int, so the result snaps to the nearest multiple of 25: 37 m
            // gives 1.48, which rounds to 1 and shows 25; 40 m gives 1.6, which rounds to 2 and
            // shows 50.
            float roundedDist = 25 * Math.round(distance / 25);
            // A distance larger than the last one is shown as a negative number. The alert
            // alternates, so onDistanceExceeded fires on every other consecutive increase, and a
            // non-increase re-arms it.
            if (distance > owner.getDistanceThreshold()) {
                roundedDist *= -1f;
                if (owner.isAlertActive()) {
                    owner.setAlertActive(false);
                } else {
                    owner.onDistanceExceeded();
                    owner.setAlertActive(true);
                }
            } else {
                owner.setAlertActive(true);
            }
            owner.showDistance(roundedDist);
            // Stored for the next comparison; the first check compares against Float.MAX_VALUE and
            // can't count as exceeded.
            owner.setDistanceThreshold(distance);
        }
    }
}
