/*
 * Shows a full-screen speech overlay popup whose back circle pulses while a SpeechRecognizer
 * listens. show inflates the layout and fills the lateinit fields that hide and BackCircleResizer
 * later read, so it must run before either. hide stops listening and dismisses the popup, and the
 * dismiss listener then cancels the endless animation.
 */
package app.map.popup

import android.animation.ValueAnimator
import android.content.Context
import android.speech.SpeechRecognizer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.nightmode.NightmodeButton
import nl.talririx.views.nightmode.NightmodeLinearLayout

class SpeechRecognizerWrapper(@JvmField val speechRecognizer: SpeechRecognizer) {
  lateinit var caughtText: TextView
  lateinit var popupWindow: PopupWindow
  lateinit var layout: View

  fun hide() {
    speechRecognizer.stopListening()
    popupWindow.dismiss()
  }

  fun show(context: Context) {
    layout = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.speech_recognition_overlay, null, false)
    val popupHeight = 600
    // Animates the circle from its layout width to 600 px and back, 900 ms each way, with no end
    // until the popup is dismissed.
    val animator = ValueAnimator.ofInt(layout.findViewById<NightmodeLinearLayout>(R.id.backCircle).layoutParams.width, popupHeight)
    caughtText = layout.findViewById(R.id.caughtText)
    popupWindow = PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
    val onClose = PopupCloseListener(this)
    layout.findViewById<NightmodeButton>(R.id.buttonClose).setOnClickListener(onClose)

    animator.duration = 900 // milliseconds
    animator.repeatMode = ValueAnimator.REVERSE
    animator.repeatCount = ValueAnimator.INFINITE
    animator.addUpdateListener(BackCircleResizer(this))
    animator.start()
    popupWindow.setOnDismissListener { animator.cancel() }
  }
}
