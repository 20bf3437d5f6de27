/*
 * Dismisses the alert activity when the view this listener is set on is clicked, by finishing the
 * activity and changing nothing else.
 */
package app.telvavex.listeners;

import android.view.View;

import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;

public final class TelvaVexCloseListener implements View.OnClickListener {
    public final TelvaVexAlertActivity activity;

    public TelvaVexCloseListener(TelvaVexAlertActivity telvaVexAlertActivity) {
        this.activity = telvaVexAlertActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
