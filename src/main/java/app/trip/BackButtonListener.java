/*
 * Click handler that sends a tap on its view to the trip detail activity's back handling, so the
 * button acts like the system back key.
 */
package app.trip;

import android.view.View;

import nl.talririx.tripregistration.TripDetailActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final TripDetailActivity activity;

    public BackButtonListener(TripDetailActivity tripDetailActivity) {
        this.activity = tripDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
