/*
 * Audio settings screen that copies stored preferences into its views and wires each row to a
 * click listener. The vibrator is obtained in onAttach and is used by vibrate and, through
 * getVibrator, by other listeners. Any ongoing vibration is cancelled in onStop, and in onPause
 * while the app is in the foreground. onStart rereads every preference each time the fragment
 * starts, so the rows show current stored values. The toggle rows share
 * SettingsToggleClickListener2, told apart by an integer passed with either this fragment or the
 * row view.
 */
package app.settings.audio

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.setting_volume_and_vibrate.*
import kotlinx.android.synthetic.main.setting_volume_and_vibrate.view.*

import lu.rtl.newmedia.rtltrafic.R

import app.config.contract.AppUtils
import app.misc.AppPreferences
import app.misc.AppState
import app.misc.PrefKeys
import app.ui.settings.SettingsBaseFragment
import unnamed.SettingsToggleClickListener2

class SettingsFragment : SettingsBaseFragment() {

    override fun getTitle(): String = getString(R.string.sound_options)

    /**
     * Null until onAttach. Every use goes through ?., so calls made before attachment do nothing.
     */
    private var vibrator : Vibrator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.setting_volume_and_vibrate, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {

        if(AppState.isInForeground())
            vibrator?.cancel()

        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        val vibrateShort = AppPreferences.getBooleanPref(activity, AppPreferences.signalVibrate)
        val vibrateLong = AppPreferences.getBooleanPref(activity, AppPreferences.signalVibrateLong)
        // The long setting takes precedence: if both prefs are true, the Long button is checked.
        // Never is checked only when both are false.
        if (vibrateLong) {
            settingVibrateGroup.check(R.id.settingVibrateLong)
        } else {
            if (vibrateShort) {
                settingVibrateGroup.check(R.id.settingVibrateShort)
            } else {
                settingVibrateGroup.check(R.id.settingVibrateNever)
            }
        }
        // The listener is set after the initial check, so the programmatic selection above does
        // not trigger VibrateModeListener.
        settingVibrateGroup.setOnCheckedChangeListener(VibrateModeListener(this))


        val forceSpeakerView = forceSpeaker

        AppPreferences.getBooleanPref(forceSpeakerView.context, AppPreferences.FORCE_SPEAKER).also {
            forceSpeakerView.setSecondaryText(getString(if (it) R.string.common_enabled else R.string.common_disabled))
            forceSpeakerView.setOnClickListener(SettingsToggleClickListener2(0, this))
        }

        val forceAudioStream = this.forceAudioStream
        val forceMediaStreamPref = AppPreferences.getBooleanPref(forceAudioStream.context, AppPreferences.FORCE_MEDIA_STREAM)
        val forceAlarmStreamPref = AppPreferences.getBooleanPref(forceAudioStream.context, AppPreferences.FORCE_ALARM_STREAM)
        // Media takes precedence over alarm. If both prefs are true, the row shows media; if
        // neither is set, it shows automatic.
        forceAudioStream.setSecondaryText( getString(if (forceMediaStreamPref) R.string.audiostream_media_short else if (forceAlarmStreamPref) R.string.audiostream_alarm_short else R.string.audiostream_automatic) )
        forceAudioStream.setOnClickListener(SettingsToggleClickListener2(1, this))

        val startupSoundView = this.startupSound
        val startupSound = startupSoundView.switch
        val startupSoundPref = AppPreferences.getBooleanPref(startupSoundView.context, AppPreferences.STARTUP_SOUND)
        startupSound.isChecked = startupSoundPref
        // Unlike most rows, this listener is given the row view rather than the fragment, as is
        // the calls row below.
        startupSoundView.setOnClickListener(SettingsToggleClickListener2(4, startupSoundView))

        val textToSpeechView = textToSpeech
        val textToSpeechEnabledPref = PrefKeys.signalSpeechAll.getBoolean(textToSpeechView.context)
        // Comparing with true treats a null value as disabled.
        textToSpeechView.setSecondaryText(getString(if (textToSpeechEnabledPref == true) R.string.common_enabled else R.string.common_disabled))
        textToSpeechView.setOnClickListener(SettingsToggleClickListener2(2, this))

        val bluetoothProfileView = bluetoothProfile
        val useHSPProfilePref = AppPreferences.getBooleanPref(bluetoothProfileView.context, AppPreferences.USE_HSP_PROFILE)
        bluetoothProfileView.setSecondaryText(getString(if (useHSPProfilePref) R.string.audio_hsp else R.string.audio_a2dp))
        bluetoothProfileView.setOnClickListener(SettingsToggleClickListener2(3, this))

        val delayEnabled = AppPreferences.getBooleanPref(context, AppPreferences.frontSpeakerFix)
        soundDelay.switch.isChecked = delayEnabled
        // The delay slider is shown only while the frontSpeakerFix pref is on. With GONE, the
        // slider also takes no space in the layout.
        soundDelaySlider.visibility = if (delayEnabled) View.VISIBLE else View.GONE
        soundDelay.setOnClickListener(SettingsToggleClickListener2(5, this))

        val soundsWhileCallingView = soundsWhileCalling
        val muteSoundWhileCallingPref = PrefKeys.muteSoundWhileCalling.getBoolean(soundsWhileCallingView.context)
        soundsWhileCallingView.switch.isChecked = muteSoundWhileCallingPref
        soundsWhileCallingView.setOnClickListener(SettingsToggleClickListener2(6, soundsWhileCallingView))
    }

    override fun onStop() {
        vibrator?.cancel()
        super.onStop()
    }

    /**
     * Logs the screen view and hands the layout's scroll view to the inherited scrollView
     * property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.Helpers.logEvent("settings - audio - screen")
        scrollView = view.scrollView
    }

    /**
     * API 26 and later take a VibrationEffect, here a one-shot at the default amplitude. Older
     * versions fall back to the deprecated overload that takes only the duration.
     */
    fun vibrate(milliseconds: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator?.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        else
            @Suppress("deprecation") vibrator?.vibrate(milliseconds)
    }

    /**
     * A static accessor is needed because vibrator is private; it yields null before onAttach.
     */
    companion object {
        /** The vibrator for the Java listeners of this screen. */
        @JvmStatic fun getVibrator(it: SettingsFragment) = it.vibrator
    }
}
