/*
 * A radio group listener that maps the chosen lane button to a lane type on the location report
 * activity. It then enables the send button so the choice can be sent.
 */
package app.listeners.report;

import android.widget.RadioGroup;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.report.ReportByLocationActivity;
import nl.talririx.fmcore.views.ProgressButton;

public final class LaneCountListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportByLocationActivity activity;

    public LaneCountListener(ReportByLocationActivity reportByLocationActivity) {
        this.activity = reportByLocationActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // entireRoad sets 4, oneLane sets 1, twoLanes sets 2 and threeLanes sets 3. noLane takes
        // the companion's default lane value. An id outside these five leaves the lane type
        // unchanged.
        switch (checkedId) {
            case R.id.entireRoad:
                ReportByLocationActivity.Companion.getLANE_OTHER();
                this.activity.setLaneType(4);
                break;
            case R.id.noLane:
                this.activity.setLaneType(ReportByLocationActivity.Companion.getLANE_DEFAULT());
                break;
            case R.id.oneLane:
                ReportByLocationActivity.Companion.getLANE_LEFT();
                this.activity.setLaneType(1);
                break;
            case R.id.threeLanes:
                ReportByLocationActivity.Companion.getLANE_ALL();
                this.activity.setLaneType(3);
                break;
            case R.id.twoLanes:
                ReportByLocationActivity.Companion.getLANE_RIGHT();
                this.activity.setLaneType(2);
                break;
        }
        // This runs for every checked change, known id or not, and a null button is skipped.
        ProgressButton button = this.activity.getSendButton();
        if (button != null) {
            button.enable();
        }
    }
}
