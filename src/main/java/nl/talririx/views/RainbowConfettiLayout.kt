/*
 * Layout that throws confetti from two particle emitters while it is active. setActive(true)
 * starts both emitters at a quarter and at three quarters of the view's width, 25 dp above the
 * view's y. Further true calls are ignored until setActive(false) stops both emitters and builds
 * fresh ones. The constructor registers a separate global layout listener, and the companion
 * exposes the current emitters.
 */
package nl.talririx.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.plattysoft.leonids.ParticleSystem

import lu.rtl.newmedia.rtltrafic.R

import app.navigation.checker.DimensionUtils
import app.ui.RainbowConfettiLayoutListener

class RainbowConfettiLayout : RelativeLayout {

    private var active: Boolean = false

    /**
     * Both emitters are created during construction, which casts the context, so the view's
     * context must be an Activity.
     */
    private var leftEmitter: ParticleSystem = createEmitter()
    private var rightEmitter: ParticleSystem = createEmitter()

    fun setActive(active: Boolean) {
        if (active) {
            if (this.active) {
                return
            }
            this.active = true
            // With a width of 1080, x is 270 here and 810 for the right emitter, and each emitter
            // emits 8 particles per second.
            this.leftEmitter.emit(width * 1 / 4, (y - DimensionUtils.dpToPx(25)).toInt(), 8)
            this.rightEmitter.emit(width * 3 / 4, (y - DimensionUtils.dpToPx(25)).toInt(), 8)
        } else {
            this.active = false
            // end the running emission before replacing the emitters
            this.leftEmitter.stopEmitting()
            this.rightEmitter.stopEmitting()
            // Fresh emitters let the next activation start without the particle state of the
            // stopped ones.
            this.leftEmitter = createEmitter()
            this.rightEmitter = createEmitter()
        }
    }

    fun createEmitter(): ParticleSystem {

        val bitMapList = arrayListOf(
                ContextCompat.getDrawable(context, R.drawable.confetti_red),
                ContextCompat.getDrawable(context, R.drawable.confetti_orange),
                ContextCompat.getDrawable(context, R.drawable.confetti_yellow),
                ContextCompat.getDrawable(context, R.drawable.confetti_green),
                ContextCompat.getDrawable(context, R.drawable.confetti_blue),
                ContextCompat.getDrawable(context, R.drawable.confetti_purple))

        val animation = AnimationDrawable()
        bitMapList.forEach {
            animation.addFrame(it, 100)
        }

        // The six frames loop continuously at 100 ms each.
        animation.isOneShot = false
        animation.start()

        // Needs an Activity context; any other context throws ClassCastException here.
        // One particle per slot, all sharing the same looping six-frame animation at 100 ms per
        // frame, drawn over the activity's content view.
        var emitter = ParticleSystem(context as Activity, 30, animation, 2500)
        // Speeds run from 0 to 0.1 px per ms over angles from 40 to 140 degrees, a spread around
        // straight down, since 90 points down.
        emitter.setSpeedModuleAndAngleRange(0F, 0.1F, 40, 140)
        emitter.setScaleRange(0.7F, 1.1F)
        emitter.setRotationSpeed(80F)
        // A very small downward pull, and particles fade over their last 800 ms.
        emitter.setAcceleration(0.000001F, 90)
        emitter.setFadeOut(800)
        return emitter
    }

    /**
     * Only the attribute constructor is declared, so the view cannot be built from code with a
     * context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        viewTreeObserver.addOnGlobalLayoutListener(RainbowConfettiLayoutListener(this))
    }

    companion object {
        /**
         * Returns the current emitter, which is replaced after each setActive(false).
         */
        @JvmStatic fun getLeftEmitter(layout: RainbowConfettiLayout): ParticleSystem = layout.leftEmitter
        @JvmStatic fun getRightEmitter(layout: RainbowConfettiLayout): ParticleSystem = layout.rightEmitter
    }
}
