package app.listeners.report;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportMaximumSpeedActivity;

/**
 * Click handler for the speed option at index $i in the maximum-speed list.
 */
public final class MaxSpeedClickListener implements View.OnClickListener {
    public final int $i;
    public final ReportMaximumSpeedActivity this$0;

    public MaxSpeedClickListener(ReportMaximumSpeedActivity speedOptions, int speed) {
        this.this$0 = speedOptions;
        this.$i = speed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the first choice is taken over
        if (this.this$0.getSelectedSpeed() == null) {
            this.this$0.selectSpeed(this.$i);
        }
    }
}
