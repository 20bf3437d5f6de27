/*
 * Click handler that forwards any click on its view to the held RoadAssistActivity's
 * onBackPressed, so the view acts like the back key.
 */
package ui.roadassist.listeners;

import android.view.View;

import nl.talririx.controllers.activities.roadassist.RoadAssistActivity;

public final class RoadAssistBackListener implements View.OnClickListener {

    public final RoadAssistActivity activity;

    public RoadAssistBackListener(RoadAssistActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.onBackPressed();
    }
}
