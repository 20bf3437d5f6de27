/*
 * Animation listener that hides the smiley photo overlay when its animation ends or is cancelled.
 * It pairs with ShowOverlayListener, which makes the overlay visible when the animation starts.
 */
package app.smiley.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

public final class HideOverlayListener extends AnimatorListenerAdapter {
    public final SmileyHomeFragment fragment;

    public HideOverlayListener(SmileyHomeFragment smileyHomeFragment) {
        this.fragment = smileyHomeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        RelativeLayout relativeLayout = (RelativeLayout) this.fragment.findCachedViewById(R.id.smileyPhotoOverlay);
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel is handled like end, so an interrupted animation still leaves the overlay hidden
        // rather than visible.
        super.onAnimationCancel(animator);
        RelativeLayout relativeLayout = (RelativeLayout) this.fragment.findCachedViewById(R.id.smileyPhotoOverlay);
        relativeLayout.setVisibility(View.GONE);
    }
}
