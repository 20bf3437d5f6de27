/*
 * A radio group listener that turns the chosen direction button into the location report's
 * direction mode, then enables the send button.
 */
package app.listeners.report;

import android.widget.RadioGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.ItemSource;
import nl.talririx.controllers.activities.report.ReportByLocationActivity;
import nl.talririx.fmcore.views.ProgressButton;

public final class DirectionChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportByLocationActivity activity;

    /**
     * The item source argument is not kept.
     */
    public DirectionChangeListener(ReportByLocationActivity reportByLocationActivity, ItemSource itemSource) {
        this.activity = reportByLocationActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // currentDirection takes the companion's forward value. otherDirection sets mode 1 and
        // bothDirections sets mode 2 directly. Any other id leaves the mode as it was.
        switch (checkedId) {
            case R.id.currentDirection:
                this.activity.setDirectionMode(ReportByLocationActivity.Companion.getDIRECTION_FORWARD());
                break;
            case R.id.otherDirection:
                ReportByLocationActivity.Companion.getDIRECTION_BACKWARD();
                this.activity.setDirectionMode(1);
                break;
            case R.id.bothDirections:
                ReportByLocationActivity.Companion.getDIRECTION_BOTH();
                this.activity.setDirectionMode(2);
                break;
        }
        // The button is enabled after every change, even for an unknown id. The button may be
        // absent, hence the null check.
        ProgressButton button = this.activity.getSendButton();
        if (button != null) {
            button.enable();
        }
    }
}
