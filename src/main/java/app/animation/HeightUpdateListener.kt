/*
 * Applies each animated value to a view's layout height; the animator must produce Ints or the
 * cast fails.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(view: View) : ValueAnimator.AnimatorUpdateListener {

  private val view: View

  init {
    this.view = view
  }

  override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    val value = valueAnimator.animatedValue as Int
    val lp = view.layoutParams
    lp.height = value
    view.layoutParams = lp
  }
}
