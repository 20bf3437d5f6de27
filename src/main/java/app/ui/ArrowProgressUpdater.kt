/*
 * Animation listener that moves an arrow progress bar and shifts its inner card's right margin in
 * step with each animated value.
 */
package app.ui

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import lu.rtl.newmedia.rtltrafic.R
import app.report.util.ViewAnimUtils
import nl.talririx.views.CustomArrowProgressBar

class ArrowProgressUpdater(private val progressBar: CustomArrowProgressBar): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Throws if the animator does not produce Float values.
        val value = animation.animatedValue as Float
        progressBar.setBarPosition(value)
        val contentCard = progressBar.findViewById<CardView>(R.id.reportProgressBar)
        ViewAnimUtils.setMargins(contentCard, rightMargin = value)
    }

}
