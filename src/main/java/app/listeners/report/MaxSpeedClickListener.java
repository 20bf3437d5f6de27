package app.listeners.report;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportMaximumSpeedActivity;

/**
 * Click handler for one speed option in the maximum-speed list; speed holds the option's value.
 */
public final class MaxSpeedClickListener implements View.OnClickListener {
    public final int speed;
    public final ReportMaximumSpeedActivity activity;

    public MaxSpeedClickListener(ReportMaximumSpeedActivity speedOptions, int speed) {
        this.activity = speedOptions;
        this.speed = speed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the first choice is taken over
        if (this.activity.getSelectedSpeed() == null) {
            this.activity.selectSpeed(this.speed);
        }
    }
}
