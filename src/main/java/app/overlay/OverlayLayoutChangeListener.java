package app.overlay;

import android.view.View;

import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

/**
 * Moves the overlay back on screen whenever its layout changes size or place.
 */
public final class OverlayLayoutChangeListener implements View.OnLayoutChangeListener {
    public final OverlayStandOutWindow window;

    public OverlayLayoutChangeListener(OverlayStandOutWindow window) {
        this.window = window;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs after every layout change, even when nothing moved; the window's check decides
        // whether to move it.
        window.checkIfViewOutOfBounds();
    }
}
