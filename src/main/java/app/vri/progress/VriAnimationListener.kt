/*
 * Makes progress bars blink from a ValueAnimator: each frame sets every blinking wrapper's bar
 * alpha to the animated value or its complement. view.vriProgress keeps the last value.
 */
package app.vri.progress

import android.animation.ValueAnimator
import android.widget.ProgressBar
import app.config2.ConfigAccess
import app.config.contract.AppUtils
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.views.vri.BaseVRIView

class VriAnimationListener(val view: BaseVRIView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float

        // A drop, e.g. 0.9 to 0.1, flips the fade direction.
        if (value < view.vriProgress) {
            view.blinking = !view.blinking
        }

        try {
            for (wrapper in view.vriWrappers) {
                if (wrapper.isBlinking) {
                    val progressBar = wrapper.view.findViewById<ProgressBar>(R.id.progress)
                    progressBar.alpha = if (view.blinking) value else 1 - value
                }
            }
        } catch (e: Exception) {
            AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider()).info("Animator error: " + e.message)
        }
        view.vriProgress = value
    }
}
