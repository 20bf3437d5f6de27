/*
 * Schedules the hamburger easter egg while a press is held and forwards every touch to a highlight
 * listener. A press posts the runnable on the activity's hamburgerHandler, and release or cancel
 * removes all callbacks and messages on that handler, so letting go early stops the swap. Move
 * events change nothing.
 */
package nl.talririx.controllers.activities.main;

import android.view.MotionEvent;
import android.view.View;

import app.ui.popup.HighlightTouchListener;

public final class HamburgerTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A null token removes every pending callback and message on this handler, not
                // only the easter egg runnable.
                activity.hamburgerHandler.removeCallbacksAndMessages(null);
            }
        } else {
            // Holding the hamburger for ten seconds shows the easter egg icon.
            activity.hamburgerHandler.postDelayed(new HamburgerEasterEggRunnable(this), 10000L);
        }

        hoverTouchListener.onTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs after the highlight listener.
        return false;
    }

    public HamburgerTouchListener(MainDrawerActivity activity, HighlightTouchListener hoverTouchListener) {
        this.activity = activity;
        this.hoverTouchListener = hoverTouchListener;
    }

    public final MainDrawerActivity activity;
    public final HighlightTouchListener hoverTouchListener;
}
