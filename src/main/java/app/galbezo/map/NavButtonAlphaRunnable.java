/*
 * Dims the history navigation buttons at the ends of the list, using 0.3 alpha as a disabled look
 * and 1.0 otherwise. Index 0 is the newest location, because addLocation inserts at the front.
 */
package app.galbezo.map;

import android.view.View;

public final class NavButtonAlphaRunnable implements Runnable {

    public final ReportGalbeZoFragment owner;


    public NavButtonAlphaRunnable(ReportGalbeZoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // At the newest entry there is nothing next, so next is dimmed, and previous is dimmed too
        // when the history holds one entry.
        if (ReportGalbeZoFragment.getSelectedIndex(owner) == 0) {
            View next = ReportGalbeZoFragment.getNextButton(owner);
            if (next != null) {
                next.setAlpha(0.3f);
            }
            if (ReportGalbeZoFragment.getPreviousLocations(owner).size() == 1) {
                View previous = ReportGalbeZoFragment.getPreviousButton(owner);
                if (previous != null) {
                    previous.setAlpha(0.3f);
                }
            }
        } else if (ReportGalbeZoFragment.getSelectedIndex(owner) ==
                ReportGalbeZoFragment.getPreviousLocations(owner).size() - 1) {
            View previous = ReportGalbeZoFragment.getPreviousButton(owner);
            if (previous != null) {
                previous.setAlpha(0.3f);
            }
        } else {
            // Between the ends, for example index 2 of 5, both buttons are fully opaque.
            View next = ReportGalbeZoFragment.getNextButton(owner);
            if (next != null) {
                next.setAlpha(1.0f);
            }
            View previous = ReportGalbeZoFragment.getPreviousButton(owner);
            if (previous != null) {
                previous.setAlpha(1.0f);
            }
        }
    }
}
