/*
 * Animation listener that makes the smiley photo overlay visible as soon as its animation starts,
 * so the overlay is on screen for the whole animation. HideOverlayListener hides it again
 * afterwards.
 */
package app.smiley.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

public final class ShowOverlayListener extends AnimatorListenerAdapter {
    public final SmileyHomeFragment fragment;

    public ShowOverlayListener(SmileyHomeFragment smileyHomeFragment) {
        this.fragment = smileyHomeFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        RelativeLayout relativeLayout = (RelativeLayout) this.fragment.findCachedViewById(R.id.smileyPhotoOverlay);
        relativeLayout.setVisibility(View.VISIBLE);
    }
}
