/*
 * Animator listener that, when an animation ends, sets the view to GONE and then calls onEnd if
 * one was given; start, cancel and repeat events do nothing.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HideViewThenRunListener implements Animator.AnimatorListener {
    public final View view;

    public final Function0 onEnd;

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        // A null onEnd is allowed, and then ending the animation only hides the view.
        if(this.onEnd != null) {
            this.onEnd.invoke();
        }
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public HideViewThenRunListener(View view, Function0 onEnd) {
        this.view = view;
        this.onEnd = onEnd;
    }
}
