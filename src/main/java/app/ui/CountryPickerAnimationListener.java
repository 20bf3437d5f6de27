/*
 * Drives the country picker's dim overlay across one animation. When showing, it makes the overlay
 * visible at alpha 0 as the animation starts. When hiding, it starts from the picker's dimAlpha
 * and sets the overlay to GONE at the end. The animation itself is expected to move the alpha
 * between those values.
 */
package app.ui;

import android.animation.Animator;

import android.view.View;
import nl.talririx.views.CountryPickerView;

public class CountryPickerAnimationListener implements Animator.AnimatorListener {
    /**
     * Chosen once per animation: true for the showing direction, false for hiding.
     */
    public final boolean showing;

    public final CountryPickerView view;

    public CountryPickerAnimationListener(CountryPickerView countryPickerView, boolean showing) {
        this.view = countryPickerView;
        this.showing = showing;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE is set only after a hide, so the overlay stays visible for the whole fade-out.
        if (!this.showing) {
            this.view.alphaView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The overlay starts fully transparent so the fade-in does not flash at full dim.
        if (this.showing) {
            this.view.alphaView.setVisibility(View.VISIBLE);
            this.view.alphaView.setAlpha(0.0f);
            return;
        }
        // A hide starts from the dim level so the fade-out begins where the shown state left it.
        this.view.alphaView.setAlpha(this.view.dimAlpha);
    }
}
