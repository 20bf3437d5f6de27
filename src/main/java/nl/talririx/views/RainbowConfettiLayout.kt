package nl.talririx.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import f.j.a.a.d_2
import f.j.a.a_2
import f.j.a.e_2

import lu.rtl.newmedia.rtltrafic.R

import app.navigation.checker.DimensionUtils
import app.ui.RainbowConfettiLayoutListener

class RainbowConfettiLayout : RelativeLayout {

    private var active: Boolean = false

    private var leftEmitter: e_2 = createEmitter()
    private var rightEmitter: e_2 = createEmitter()

    fun setActive(active: Boolean) {
        if (active) {
            // Starting twice would launch a second emission from the same emitters.
            if (this.active) {
                return
            }
            this.active = true
            // Emitters sit at a quarter and three quarters of the width, 25 dp above this view's
            // top.
            this.leftEmitter.a(width * 1 / 4, (y - DimensionUtils.dpToPx(25)).toInt(), 8)
            this.rightEmitter.a(width * 3 / 4, (y - DimensionUtils.dpToPx(25)).toInt(), 8)
        } else {
            this.active = false
            // end the running emission before replacing the emitters
            this.leftEmitter.k = this.leftEmitter.h
            this.rightEmitter.k = this.rightEmitter.h
            this.leftEmitter = createEmitter()
            this.rightEmitter = createEmitter()
        }
    }

    fun createEmitter(): e_2 {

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

        animation.isOneShot = false
        animation.start()

        // Needs an Activity context; any other context throws ClassCastException here.
        val root = (context as Activity).findViewById<ViewGroup>(android.R.id.content)
        var emitter = e_2(root, 30, 2500)
        // One particle per slot in b, all sharing the same looping six-frame animation at 100 ms
        // per frame.
        for (i in 0 until emitter.b)
            emitter.e.add(a_2(animation))
        emitter.a(0F, 0.1F, 40, 140)
        emitter.m.add(d_2(0.7F, 1.1F))
        emitter.a(80F)
        emitter.a(0.000001F, 90)
        emitter.b(800)
        return emitter
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Width and y are only valid after layout, so the listener does layout-dependent work.
        viewTreeObserver.addOnGlobalLayoutListener(RainbowConfettiLayoutListener(this))
    }
}
