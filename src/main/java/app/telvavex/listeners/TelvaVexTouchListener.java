/*
 * Passes every touch on the alert to the activity's swipe detector and finishes the activity when
 * the detector reports a handled gesture.
 */
package app.telvavex.listeners;

import android.view.MotionEvent;
import android.view.View;

import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;

public final class TelvaVexTouchListener implements View.OnTouchListener {
    public final TelvaVexAlertActivity activity;

    public TelvaVexTouchListener(TelvaVexAlertActivity telvaVexAlertActivity) {
        this.activity = telvaVexAlertActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (TelvaVexAlertActivity.access$getSwipeGestureDetector$p(this.activity).onTouchEvent(motionEvent)) {
            this.activity.finish();
        }
        // Returning true consumes all touches, so the detector receives the full gesture.
        return true;
    }
}
