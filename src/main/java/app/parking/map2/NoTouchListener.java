/*
 * Shared stateless instance; because it returns true, any view it is set on never runs its own
 * touch handling.
 */
package app.parking.map2;

import android.view.MotionEvent;
import android.view.View;

/** Consumes every touch event. */
public final class NoTouchListener implements View.OnTouchListener {
    public static final NoTouchListener INSTANCE = new NoTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
