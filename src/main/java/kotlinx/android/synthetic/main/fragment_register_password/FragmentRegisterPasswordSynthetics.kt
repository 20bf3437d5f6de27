/** Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_register_password (on a Fragment): each looks its view up by id. */
package kotlinx.android.synthetic.main.fragment_register_password

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.RainbowProgressBar
import nl.talririx.views.nightmode.NightmodeImageView
import nl.talririx.views.nightmode.NightmodeTextInputEditText
import nl.talririx.views.nightmode.NightmodeTextInputLayout
import nl.talririx.views.nightmode.NightmodeTextView

/**
 * Each access looks the view up again. Fails with NullPointerException when the fragment has no
 * view, for example before onCreateView or after onDestroyView, or when the layout lacks the id.
 */
val Fragment.fragmentRegisterPasswordCancel: NightmodeImageView get() = view!!.findViewById<NightmodeImageView>(R.id.fragmentRegisterPasswordCancel)!!
val Fragment.fragmentRegisterPasswordContinueButton: NightmodeTextView get() = view!!.findViewById<NightmodeTextView>(R.id.fragmentRegisterPasswordContinueButton)!!
val Fragment.fragmentRegisterPasswordContinueButtonProgress: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.fragmentRegisterPasswordContinueButtonProgress)!!
val Fragment.fragmentRegisterPasswordDivider: View get() = view!!.findViewById<View>(R.id.fragmentRegisterPasswordDivider)!!
val Fragment.fragmentRegisterPasswordEmail: NightmodeTextView get() = view!!.findViewById<NightmodeTextView>(R.id.fragmentRegisterPasswordEmail)!!
val Fragment.fragmentRegisterPasswordEmoticon: ImageView get() = view!!.findViewById<ImageView>(R.id.fragmentRegisterPasswordEmoticon)!!
val Fragment.fragmentRegisterPasswordGreenProgressbar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.fragmentRegisterPasswordGreenProgressbar)!!
/**
 * The night-mode input classes must be the ones declared in the layout; any other class fails with
 * ClassCastException when the property is read.
 */
val Fragment.fragmentRegisterPasswordInputEditText: NightmodeTextInputEditText get() = view!!.findViewById<NightmodeTextInputEditText>(R.id.fragmentRegisterPasswordInputEditText)!!
val Fragment.fragmentRegisterPasswordLayout: NightmodeTextInputLayout get() = view!!.findViewById<NightmodeTextInputLayout>(R.id.fragmentRegisterPasswordLayout)!!
val Fragment.fragmentRegisterPasswordMinimum: NightmodeTextView get() = view!!.findViewById<NightmodeTextView>(R.id.fragmentRegisterPasswordMinimum)!!
val Fragment.fragmentRegisterPasswordRainbowProgressbar: RainbowProgressBar get() = view!!.findViewById<RainbowProgressBar>(R.id.fragmentRegisterPasswordRainbowProgressbar)!!
