/*
 * Listens for the start of the side buttons' fade-in: it makes the buttons visible first, then
 * force-hides the parking button unless the fragment was created with its buttons hidden.
 */
package app.map.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeInListener extends AnimatorListenerAdapter {

    public final MapFragment fragment;

    public FadeInListener(final MapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.sideButtons.setVisibility(View.VISIBLE);
        if (fragment.parkingButton != null && !fragment.buttonsHidden) {
            fragment.parkingButton.setForceHidden(true);
        }
        return;
    }
}
