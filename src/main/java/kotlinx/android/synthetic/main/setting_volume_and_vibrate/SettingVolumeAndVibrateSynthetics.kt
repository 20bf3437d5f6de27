/** Stand-in for the kotlin-android-extensions synthetic properties of layout setting_volume_and_vibrate (on a Fragment): each looks its view up by id. */
package kotlinx.android.synthetic.main.setting_volume_and_vibrate

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.settings.SettingsNormalLayout
import nl.talririx.views.settings.SettingsSoundDelaySlider

/**
 * Each access looks the view up again; fails with NullPointerException when the fragment has no
 * view or the layout lacks the id.
 */
val Fragment.bluetoothProfile: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.bluetoothProfile)!!
val Fragment.forceAudioStream: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.forceAudioStream)!!
val Fragment.forceSpeaker: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.forceSpeaker)!!
val Fragment.settingVibrateGroup: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.settingVibrateGroup)!!
val Fragment.soundDelay: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.soundDelay)!!
val Fragment.soundDelaySlider: SettingsSoundDelaySlider get() = view!!.findViewById<SettingsSoundDelaySlider>(R.id.soundDelaySlider)!!
val Fragment.soundsWhileCalling: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.soundsWhileCalling)!!
val Fragment.startupSound: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.startupSound)!!
val Fragment.textToSpeech: SettingsNormalLayout get() = view!!.findViewById<SettingsNormalLayout>(R.id.textToSpeech)!!
