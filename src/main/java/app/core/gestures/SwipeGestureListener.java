package app.core.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a fling that dismisses: upwards when vertical, otherwise sideways in either direction.
 * Other gestures are not claimed, so the detector answers true only for such a swipe.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final boolean vertical;

    public SwipeGestureListener(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (vertical) {
            // View y grows downwards, so a negative velocityY is an upward fling; it must also be
            // faster vertically than sideways.
            return velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX);
        }
        // Either sideways direction counts, but only when horizontal speed is larger; a fling at
        // exactly 45 degrees is not claimed.
        return Math.abs(velocityX) > Math.abs(velocityY);
    }
}
