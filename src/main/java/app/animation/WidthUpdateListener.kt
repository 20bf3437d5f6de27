/*
 * Sets a view's layout width to each frame's Int value from a ValueAnimator.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class WidthUpdateListener(view: View) : ValueAnimator.AnimatorUpdateListener {

  private val view: View

  init {
    this.view = view
  }

  override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    val value = valueAnimator.animatedValue as Int
    var lp = view.layoutParams
    // lp refers to the same params object, so reassigning it afterwards requests relayout with the
    // new width.
    view.layoutParams.width = value
    view.layoutParams = lp
  }
}
