/*
 * Fires once on the Timer's own thread: it clears the fragment's pending-timer reference, then
 * posts the fade-out to the side buttons' view so the animation runs on the UI thread.
 */
package app.map.fragment;

import android.view.View;

import java.util.TimerTask;

public class HideButtonsTask extends TimerTask {

    public final MapFragment fragment;

    public HideButtonsTask(final MapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideTimer = null;
        final View v = fragment.sideButtons;
        if (v != null) {
            v.post(() -> fragment.fadeOutButtons());
        }
        return;
    }
}
