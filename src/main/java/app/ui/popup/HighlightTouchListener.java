package app.ui.popup;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.animation.ViewAnimationsKt;

/**
 * OnTouchListener to highlight the target view while it is touched
 */
public final class HighlightTouchListener implements View.OnTouchListener {
    /**
     * View to dim; null means the touched view is dimmed.
     */
    public final View targetView;
    // rect to defines the bounds of the initial touch so we can detect when there are outside
    public final Rect bounds[] = new Rect[1];


    public HighlightTouchListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v != null) {
            View target = (targetView != null) ? targetView : v;
            if (event != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // check if we are inside bounds - if not remove highlight
                        Rect rect = bounds[0];
                        if (rect == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Touch is turned into parent coordinates, as bounds are stored relative
                        // to the parent. Leaving them restores full alpha, and coming back does
                        // not dim again.
                        if (!rect.contains(v.getLeft() + (int) event.getX(), (v.getTop() + (int) event.getY()))) {
                            ViewAnimationsKt.setViewAlpha(target, 1f);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // remove highlight
                        ViewAnimationsKt.setViewAlpha(target, 1f);
                        break;
                    // Bounds are saved on each down so later moves are tested against where the
                    // touch began.
                    case MotionEvent.ACTION_DOWN:
                        // apply highlight and set bounds
                        bounds[0] = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        ViewAnimationsKt.setViewAlpha(target, ViewAnimationsKt.dimAlpha);
                        break;
                }
            }
        }
        // Always false so the view still handles clicks.
        return false;
    }
}
