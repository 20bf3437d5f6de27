package app.vri.progress

import android.animation.ValueAnimator
import android.widget.ProgressBar
import app.config2.ConfigAccess
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.views.vri.BaseVRIView

class VriAnimationListener(val view: BaseVRIView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float

        // A value lower than the last one means the animator has started a new cycle, so the blink
        // phase flips. Bars then fade one way or the other, depending on the phase.
        if (value < BaseVRIView.getVriProgress(view)) {
            BaseVRIView.setBlinking(view, !BaseVRIView.isBlinking(view))
        }

        try {
            for (wrapper in BaseVRIView.getVriWrappers(view)) {
                if (wrapper.isBlinking) {
                    val progressBar = wrapper.view.findViewById<ProgressBar>(R.id.progress)
                    progressBar.alpha = if (BaseVRIView.isBlinking(view)) value else 1 - value
                }
            }
        } catch (e: Exception) {
            ConfigAccess.getLoggerProvider().getLogger()?.info("Animator error: " + e.message)
        }
        // Saved after updating the bars, so the next frame compares against this one.
        BaseVRIView.setVriProgress(view, value)
    }
}
