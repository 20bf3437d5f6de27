/*
 * Click handler that forwards any click on its view to the held StatisticsActivity's
 * onBackPressed, so the view acts like the back key.
 */
package ui.statistics.listeners;

import android.view.View;

import nl.talririx.controllers.activities.statistics.StatisticsActivity;

public final class StatisticsBackListener implements View.OnClickListener {

    public final StatisticsActivity activity;

    public StatisticsBackListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.onBackPressed();
    }
}
