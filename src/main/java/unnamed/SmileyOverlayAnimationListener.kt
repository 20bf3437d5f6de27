/*
 * Moves the smiley photo overlay on each animation frame. Mode 0 fades it in and mode 1 fades it
 * out, and both set its vertical offset to the animator's current value. The owner must be a
 * SmileyHomeFragment whose cached smileyPhotoOverlay view is a RelativeLayout.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.RelativeLayout

import app.smiley.picker.SmileyHomeFragment
import lu.rtl.newmedia.rtltrafic.R

class SmileyOverlayAnimationListener(private val mode: Int, private val owner: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val smileyPhotoOverlay = (owner as SmileyHomeFragment)
                    .findCachedViewById(R.id.smileyPhotoOverlay) as RelativeLayout
                // Opacity follows the animator's fraction, so 0.25 gives alpha 0.25 here and 0.75
                // in mode 1.
                smileyPhotoOverlay.alpha = animation.animatedFraction
                // The animator must produce Float values, or this cast throws.
                smileyPhotoOverlay.translationY = animation.animatedValue as Float
                smileyPhotoOverlay.requestLayout()
            }
            1 -> {
                val smileyPhotoOverlay = (owner as SmileyHomeFragment).findCachedViewById(R.id.smileyPhotoOverlay) as RelativeLayout
                smileyPhotoOverlay.alpha = 1 - animation.animatedFraction
                smileyPhotoOverlay.translationY = animation.animatedValue as Float
                smileyPhotoOverlay.requestLayout()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
