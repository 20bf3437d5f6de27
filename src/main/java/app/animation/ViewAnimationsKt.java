/*
 * Animates views open and shut by driving a ValueAnimator over a pixel size, and sets view
 * transparency. Each size animation reads a target width or height, measuring first when
 * expanding. It then runs an integer animator between zero and that size, with a duration from
 * DimensionUtils.animationDuration, and hands per-frame updates and the end event to listener
 * objects built from the view and the optional onEnd callback. Expanding zeroes the layout size
 * and makes the view visible before the animator starts.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.navigation.checker.DimensionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ViewAnimationsKt {
    /**
     * Alpha used for dimming; passed to setViewAlpha for an ImageView it becomes drawable alpha
     * (int)(0.3 * 255) = 76.
     */
    public static final float dimAlpha = 0.3f;

    static {
        // Created at class load but not stored
        new HashMap<>();
    }

    /**
     * Takes alpha in the 0..1 range. An ImageView gets it scaled to 0..255 on its drawable and
     * keeps its own view alpha, while other views get it directly. A null view makes the Kotlin
     * intrinsic throw before anything else runs.
     */
    public static final void setViewAlpha(View view, float alphaValue) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            // An ImageView without a drawable is left unchanged.
            if (d == null) {
                return;
            }
            d.setAlpha((int) (alphaValue * (float) 255));
        } else {
            view.setAlpha(alphaValue);
        }
    }

    public static final void collapseVertically(View view, Function0<Unit> onEnd) {
        if (view != null) {
            // Uses the last measured height without re-measuring, so a view that was never laid
            // out animates from 0 to 0.
            int measuredHeight = view.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{measuredHeight, 0});
            animator.addUpdateListener(new HeightUpdateListener(view));
            animator.addListener(new HideViewAnimationListener(view, onEnd));
            Intrinsics.checkExpressionValueIsNotNull(animator, "anim");
            animator.setDuration(DimensionUtils.animationDuration(measuredHeight));
            animator.start();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    /**
     * mask follows the Kotlin default-argument convention: when bit 0 is set, the passed onEnd is
     * dropped and null is used instead.
     */
    public static void expandHorizontally(final View view, Function0 onEnd, int mask) {
        if ((mask & 1) != 0) {
            onEnd = null;
        }
        if (view != null) {
            // Measuring before the layout width is zeroed gives the full content width as the
            // animation target.
            view.measure(-1, -2);
            final int measuredWidth = view.getMeasuredWidth();
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, measuredWidth});
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Width is set to 0 before the view becomes visible, so its first frame starts
            // collapsed.
            layoutParams.width = 0;
            view.setVisibility(View.VISIBLE);
            animator.addUpdateListener(new WidthUpdateListener(view));
            animator.addListener(new RunOnAnimationEndListener(onEnd));
            Intrinsics.checkExpressionValueIsNotNull(animator, "anim");
            animator.setDuration(DimensionUtils.animationDuration(measuredWidth));
            animator.start();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public static void collapseHorizontally(View view, Function0 onEnd, int mask) {
        if ((mask & 1) != 0) {
            onEnd = null;
        }
        if (view != null) {
            int measuredWidth = view.getMeasuredWidth();
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{measuredWidth, 0});
            animator.addUpdateListener(new WidthShrinkUpdateListener(view));
            animator.addListener(new HideViewThenRunListener(view, onEnd));
            Intrinsics.checkExpressionValueIsNotNull(animator, "anim");
            animator.setDuration(DimensionUtils.animationDuration(measuredWidth));
            animator.start();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public static final void expandVertically(final View view, final Function0<Unit> onEnd) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.measure(-1, -2);
        final int measuredHeight = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, measuredHeight});
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new HeightExpandUpdateListener(view));
        animator.addListener(new RunOnAnimationEndAlternateListener(onEnd));
        Intrinsics.checkExpressionValueIsNotNull(animator, "anim");
        animator.setDuration(DimensionUtils.animationDuration(measuredHeight));
        animator.start();
    }
}
