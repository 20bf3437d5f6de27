/*
 * View click listener that sends every click to the trip history activity's back handling, so the
 * clicked view acts like the system back key.
 */
package app.trip;

import android.view.View;

import nl.talririx.tripregistration.TripRegistrationHistoryActivity;

public final class HistoryBackClickListener implements View.OnClickListener {
    public final TripRegistrationHistoryActivity activity;

    public HistoryBackClickListener(TripRegistrationHistoryActivity tripRegistrationHistoryActivity) {
        this.activity = tripRegistrationHistoryActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
