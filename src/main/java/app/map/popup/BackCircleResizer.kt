/*
 * On every animation frame, sets both the width and height of the overlay's back circle to the
 * animated value, keeping it square.
 */
package app.map.popup

import android.animation.ValueAnimator
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.nightmode.NightmodeLinearLayout

class BackCircleResizer(private val owner: SpeechRecognizerWrapper) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator : ValueAnimator?) {
    // The animator is built with ofInt, so its value is an Int.
    val value = animator!!.animatedValue as Int
    val cirlebg = owner.layout.findViewById<NightmodeLinearLayout>(R.id.backCircle)
    val params = cirlebg.layoutParams
    params.height = value
    params.width = value
    owner.layout.findViewById<NightmodeLinearLayout>(R.id.backCircle).layoutParams = params
  }
}
