package app.ui.popup;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.checker.DimensionUtils;
import app.popup.timer.ResettableTimer;

import nl.talririx.views.BaseBottomPopupView;

/**
 * Manages dragging behavior for [baseBottomPopupView]. Also defines a custom onClick behavior when this view is tapped.
 */
public final class BottomPopupTouchListener implements View.OnTouchListener {
    // timer of the popup, restarted while dragging
    public final ResettableTimer timer;
    // popup to work with
    public final BaseBottomPopupView popupView;
    // custom onClick behavior for this view
    public final Function0<Unit> onTap;
    /**
     * Farthest upward translation allowed, 50 dp as a negative pixel value.
     */
    public static final float MAX_DRAG = -DimensionUtils.dpToPx(50);
    // the current vertical position of the view
    public float lastTranslationY;
    /**
     * Raw Y of the gesture start; 0 means unset, so it is taken from the current event.
     */
    public float startY;
    public boolean dragging;

    public BottomPopupTouchListener(BaseBottomPopupView baseBottomPopupView, ResettableTimer baseBottomPopupTimer, Function0<Unit> onTap) {
        if (baseBottomPopupView == null) {
            Intrinsics.checkNotNullParameter(null, "baseBottomPopupView");
        }
        if (baseBottomPopupTimer == null) {
            Intrinsics.checkNotNullParameter(null, "baseBottomPopupTimer");
        }
        this.popupView = baseBottomPopupView;
        this.timer = baseBottomPopupTimer;
        this.onTap = onTap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == null) {
            Intrinsics.checkNotNullParameter(null, "v");
        }
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
        }
        // A real touch at raw Y 0 also counts as unset and resets the start.
        if (startY == 0) startY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends the timer if it still runs.
                if (!timer.finished) timer.onExpired();
                startY = 0;
                if (dragging) {
                    dragging = false;

                    // go up or down depending on current position
                    if ((lastTranslationY >= 0 && lastTranslationY <= (v.getHeight() * 0.5)) || (lastTranslationY <= 0 && lastTranslationY >= (MAX_DRAG * 0.75))) {
                        // Kept within half the height downward or 75% of MAX_DRAG upward.
                        popupView.slideUp();
                        startY = 0;
                    } else {
                        popupView.slideDown();
                    }
                    // A drag does not count as a tap.
                    return false;
                }

                if (onTap != null) {
                    onTap.invoke();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any movement restarts the timer so the popup stays shown while held.
                timer.onRestart();

                // moves of more than 15 pixels count as a drag
                float mayBeDrag = event.getRawY() - startY;
                // Under 15 px either way keeps the gesture a tap; once set, dragging stays true
                // until release.
                if (mayBeDrag > 15 || mayBeDrag < -15) {
                    dragging = true;
                }
                if (mayBeDrag >= 0) {
                    // drag down
                    popupView.setTranslationY(mayBeDrag);
                    lastTranslationY = mayBeDrag;
                } else if (mayBeDrag > MAX_DRAG) {
                    // drag UP
                    popupView.setTranslationY(mayBeDrag);
                    lastTranslationY = mayBeDrag;
                } else {
                    // drag UP
                    popupView.setTranslationY(MAX_DRAG);
                    // Clamps at the limit, equal to MAX_DRAG.
                    lastTranslationY = -DimensionUtils.dpToPx(50);
                }
                break;
        }
        return false;
    }
}
