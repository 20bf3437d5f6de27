/*
 * Shows a view group when a showing animation starts and hides it when a hiding animation ends,
 * chosen by the visibleAtStart flag.
 */
package app.report.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityAnimatorListener
extends AnimatorListenerAdapter {
    private final ViewGroup group;
    private final boolean visibleAtStart;

    public VisibilityAnimatorListener(ViewGroup group, long duration, boolean visibleAtStart) {
        this.group = group;
        this.visibleAtStart = visibleAtStart;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.visibleAtStart) {
            // Gone rather than invisible, so the hidden group takes no layout space.
            this.group.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Showing the group at the start lets the showing animation be seen, while hiding waits
        // for the end so the hiding animation can play out.
        if (this.visibleAtStart) {
            this.group.setVisibility(View.VISIBLE);
        }
    }
}
