/*
 * Slides a container in or out by animating its top margin, converts dp to pixels and sets view
 * margins. animateSlide builds a ValueAnimator whose update listener feeds each frame back into
 * setTopMargin. The shared animators map keeps one animator per container id, so a new slide
 * cancels the running one.
 */
package app.report.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.util.HashMap

object ViewAnimUtils {
    @JvmStatic
    fun runOnGlobalLayout(view: View, onGlobalLayoutCallback: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            OneShotLayoutListener(view, onGlobalLayoutCallback)
        )
    }

    val animators = HashMap<Int, Animator>()

    fun animateSlide(
        container: ViewGroup,
        visible: Boolean,
        duration: Long
    ) {
        // A container that has not been measured has height 0, so the call does nothing. Call it
        // after layout, for example through runOnGlobalLayout.
        if (container.height <= 0) {
            return
        }

        if (container is LinearLayout || container is RelativeLayout) {
            if (visible && container.visibility == View.GONE) {
                // A gone container being shown starts one full height above its slot, so it slides
                // down into place.
                setTopMargin(container, -container.height)
            }

            animators[container.id]?.cancel()

            animators[container.id] = ValueAnimator.ofFloat(
                *floatArrayOf(
                    if (container.parent != null) {
                        if (container.parent is LinearLayout) {
                            (container.layoutParams as LinearLayout.LayoutParams).topMargin
                        } else if (container.parent is RelativeLayout) {
                            (container.layoutParams as RelativeLayout.LayoutParams).topMargin
                        } else {
                            0
                        }
                    } else {
                        0
                    }.toFloat(),
                    if (visible) 0f else -container.height.toFloat()
                )
            ).apply {
                interpolator = LinearInterpolator()
                this.duration = duration
                addUpdateListener(MarginUpdateListener(container, duration, visible))
                addListener(VisibilityAnimatorListener(container, duration, visible))
                start()
            }
        }
    }

    /**
     * Scales by display density, then truncates: 10dp at density 2.625 is 26.25, which gives 26.
     */
    fun dpToPx(view: View, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            view.context.resources.displayMetrics
        ).toInt()
    }

    fun setTopMargin(container: ViewGroup, topMargin: Int) {
        container.apply {
            // Only LinearLayout and RelativeLayout parents get the new margin. For other parents
            // the existing params are reassigned unchanged, which still requests a layout.
            when (parent) {
                is LinearLayout -> {
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.topMargin = topMargin
                    params
                }
                is RelativeLayout -> {
                    val params = layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = topMargin
                    params
                }
                else -> layoutParams
            }.also {
                layoutParams = it
            }
        }
    }

    fun setMargins(
        view: View,
        leftMargin: Float? = null,
        topMargin: Float? = null,
        rightMargin: Float? = null,
        bottomMargin: Float? = null
    ) {
        // Values are in dp, and a null leaves that side unchanged. Views without margin params
        // only get the layout request.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            leftMargin?.run { params.leftMargin = dpToPx(view, leftMargin) }
            topMargin?.run { params.topMargin = dpToPx(view, topMargin) }
            rightMargin?.run { params.rightMargin = dpToPx(view, rightMargin) }
            bottomMargin?.run { params.bottomMargin = dpToPx(view, bottomMargin) }
        }
        view.requestLayout()
    }
}
