/*
 * On each frame, applies the animator's current float as the container's top margin, truncated to
 * whole pixels.
 */
package app.report.util

import android.animation.ValueAnimator
import android.view.ViewGroup

class MarginUpdateListener(
    private val container: ViewGroup,
    duration: Long,
    visible: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        ViewAnimUtils.setTopMargin(container, (animation.animatedValue as Float).toInt())
    }
}
