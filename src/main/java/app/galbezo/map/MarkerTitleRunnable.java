/*
 * Retitles the fragment's current marker with a new distance text, and is posted to the main
 * looper by addLocation.
 */
package app.galbezo.map;

import com.google.android.gms.maps.model.Marker;

public final class MarkerTitleRunnable implements Runnable {

    public final ReportGalbeZoFragment owner;
    public final String title;


    public MarkerTitleRunnable(ReportGalbeZoFragment owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public final void run() {
        Marker m = ReportGalbeZoFragment.getCurrentMarker(owner);
        if (m != null) {
            m.setTitle(title);
        }
        // Hiding and reshowing the info window redraws it, because an open info window does not
        // pick up a changed title by itself; the marker is re-read from the fragment each time.
        m = ReportGalbeZoFragment.getCurrentMarker(owner);
        if (m != null) {
            m.hideInfoWindow();
        }
        m = ReportGalbeZoFragment.getCurrentMarker(owner);
        if (m != null) {
            m.showInfoWindow();
        }
    }
}
