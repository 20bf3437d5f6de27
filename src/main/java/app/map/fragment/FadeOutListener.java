/*
 * Listens for the end of the side buttons' fade-out: it removes them from layout, then undoes the
 * parking button's forced hiding from the fade-in unless the fragment keeps its buttons hidden.
 */
package app.map.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeOutListener extends AnimatorListenerAdapter {

    public final MapFragment fragment;

    public FadeOutListener(final MapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.sideButtons != null) fragment.sideButtons.setVisibility(View.GONE);
        if (fragment.parkingButton != null && !fragment.buttonsHidden) {
            fragment.parkingButton.setForceHidden(false);
        }
        return;
    }
}
