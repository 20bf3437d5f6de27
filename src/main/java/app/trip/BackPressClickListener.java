/*
 * View click listener that sends every click to the trip registration activity's back handling, so
 * the clicked view acts like the back key.
 */
package app.trip;

import android.view.View;

import nl.talririx.tripregistration.TripRegistrationActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final TripRegistrationActivity activity;

    public BackPressClickListener(TripRegistrationActivity tripRegistrationActivity) {
        this.activity = tripRegistrationActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
