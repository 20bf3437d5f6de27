/*
 * Builds a looping colour animation as the bar's own background from six rainbow colours, each
 * repeated three times. Every frame is a left-to-right gradient of those colours, rotated one more
 * step than the frame before. The start and stop methods only act while that animation is still
 * the background.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import lu.rtl.newmedia.rtltrafic.R
import java.util.ArrayList
import java.util.Collections

class RainbowProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {

    init {

        val original = intArrayOf(
                ContextCompat.getColor(context, R.color.rainbowPurple),
                ContextCompat.getColor(context, R.color.rainbowBlue),
                ContextCompat.getColor(context, R.color.rainbowGreen),
                ContextCompat.getColor(context, R.color.rainbowYellow),
                ContextCompat.getColor(context, R.color.rainbowOrange),
                ContextCompat.getColor(context, R.color.rainbowRed)
        )

// Show each colour 3 times in a row
        val coloursList: ArrayList<Int> = ArrayList()

        // Each colour takes three neighbouring slots, giving 18 entries, so a colour stays in
        // place for more frames as the gradient shifts.
        original.forEach { colour ->
            repeat(3) {
                coloursList.add(colour)
            }
        }


        var colours = coloursList.toIntArray()


        val fDrawable = AnimationDrawable()
        val drawables: MutableList<GradientDrawable> = mutableListOf()

        val duration = 30

        // The range is inclusive, so this makes 19 frames from 18 entries, with rotations of 1 to
        // 19 steps.
        for (i in 0..colours.size) {

            // Each frame shifts the colours one step further than the previous frame
            val rotated = colours.toMutableList()
            Collections.rotate(rotated, 1)
            // Reassigning the array makes each frame's rotation build on the previous one. The new
            // array also keeps earlier gradients from sharing storage.
            colours = rotated.toIntArray()

            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colours)
            drawables.add(gradient)
        }

        for (g in drawables) {
            // Each frame is shown for this duration in milliseconds.
            fDrawable.addFrame(g, duration)
        }

        fDrawable.isOneShot = false
        setBackgroundDrawable(fDrawable)
    }

    /**
     * Does nothing if the background has been replaced by something other than an
     * AnimationDrawable.
     */
    fun startFrameAnimation() {
        (background as? AnimationDrawable)?.start()
    }

    fun stopFrameAnimation() {
        (background as? AnimationDrawable)?.stop()

    }
}
