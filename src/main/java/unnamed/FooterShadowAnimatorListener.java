/*
 * On each animation frame, copies the vertical translation of a RouteSelectFragment's footer
 * container onto its footer shadow bar, so the shadow moves with the footer while it animates.
 * Branch values 0 and 1 run the same code, and any other value throws a NullPointerException. The
 * animator's own value is never read; only the container's current translation is used.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.route.search.RouteSelectFragment;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.ShadowBarLayout;

public final class FooterShadowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int branch;
    public final Object target;

    public FooterShadowAnimatorListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ShadowBarLayout shadowBarLayout;
        int i = this.branch;
        float f = 0.0f;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // A missing footerShadow is tolerated and skips the frame. The footer container, by
            // contrast, must exist, or the Kotlin null check throws.
            shadowBarLayout = (ShadowBarLayout) ((RouteSelectFragment) this.target)._$_findCachedViewById(R.id.footerShadow);
            if (shadowBarLayout != null) {
                View _$_findCachedViewById = ((RouteSelectFragment) this.target)._$_findCachedViewById(R.id.footerContainer);
                Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById, "footerContainer");
                // For example, a footer at translationY 120f puts the shadow at 120f for that
                // frame.
                f = _$_findCachedViewById.getTranslationY();
                shadowBarLayout.setTranslationY(f);
            }
            return;
        } else {
            shadowBarLayout = (ShadowBarLayout) ((RouteSelectFragment) this.target)._$_findCachedViewById(R.id.footerShadow);
            if (shadowBarLayout != null) {
                View _$_findCachedViewById2 = ((RouteSelectFragment) this.target)._$_findCachedViewById(R.id.footerContainer);
                Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById2, "footerContainer");
                f = _$_findCachedViewById2.getTranslationY();
                shadowBarLayout.setTranslationY(f);
            }
            return;
        }
    }
}
