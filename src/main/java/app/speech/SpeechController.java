/*
 * Sets text-to-speech to the app language and reacts to changes of the forced-locale preference.
 * The TextToSpeech engine calls onInit when it is ready, and onInit runs applyLanguage. On success
 * that sets the resolved language at normal rate, asks the system to install voice data when it is
 * missing, or tries one fallback language. On engine failure or any exception it switches the
 * all-speech preference off. A forced-locale change builds a new engine with this object as
 * listener, so the same path runs again.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import app.language.LanguageResolver;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import language.Language;

public class SpeechController implements TextToSpeech.OnInitListener, AudioManager.OnAudioFocusChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public TextToSpeech tts;
    public Context context;

    public SpeechController() {
        Availability speechAvailable = SpeechController.Availability.UNAVAILABLE;
    }

    /**
     * status is the engine's init result, and anything other than TextToSpeech.SUCCESS counts as
     * failure. tts and context must be set before this runs.
     */
    public final void applyLanguage(int status) {
        SpeechController.Availability speechAvailable;
        if (status == TextToSpeech.SUCCESS) {
            speechAvailable = SpeechController.Availability.AVAILABLE;
            Language language = LanguageResolver.INSTANCE.resolve(context);

            int availability = tts.isLanguageAvailable(language.locale);
            Intent in;

            // The three accepted codes are the non-negative results of isLanguageAvailable;
            // missing data and not supported are negative and land in this branch.
            if (availability != TextToSpeech.LANG_AVAILABLE && availability != TextToSpeech.LANG_COUNTRY_AVAILABLE && availability != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                if (availability == TextToSpeech.LANG_MISSING_DATA) {
                    in = new Intent();
                    in.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
                    // context that is not an Activity.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                } else {
                    // Only Luxembourgish actually changes, falling back to German. Dutch in the
                    // touring flavor stays Dutch, so the second check repeats the first.
                    if (language.equals(Language.LUXEMBOURGISH)) {
                        language = Language.GERMAN;
                    } else if (language.equals(Language.DUTCH) && AppVariant.isTouringFlavor()) {
                        language = Language.DUTCH;
                    }

                    int fallbackAvailability = tts.isLanguageAvailable(language.locale);
                    // When this fallback check succeeds, the fallback language and rate are applied.
                    if (fallbackAvailability != TextToSpeech.LANG_AVAILABLE && fallbackAvailability != TextToSpeech.LANG_COUNTRY_AVAILABLE && fallbackAvailability != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        if (fallbackAvailability == TextToSpeech.LANG_MISSING_DATA) {
                            in = new Intent();
                            in.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                        } else {
                            // Neither language is supported, so tts gets no setLanguage or
                            // setSpeechRate call.
                            speechAvailable = SpeechController.Availability.UNAVAILABLE;
                            String x = "TextToSpeech unavailable for language nl. Errorcode: " + availability;
                        }
                    } else {
                        tts.setLanguage(language.locale);
                        tts.setSpeechRate(1.0F);
                    }
                }
            } else {
                tts.setLanguage(language.locale);
                tts.setSpeechRate(1.0F);
            }
        } else {
            speechAvailable = SpeechController.Availability.UNAVAILABLE;
            // An engine failure switches the signalSpeechAll preference off without any user
            // action.
            PrefKeys.signalSpeechAll.set(this.context, false);
        }

    }

    public void onInit(int status) {
        try {
            // Any exception thrown while the language is applied is handled the same way as an
            // init failure.
            applyLanguage(status);
        } catch (Exception e) {
            SpeechController.Availability speechAvailable = SpeechController.Availability.UNAVAILABLE;
            PrefKeys.signalSpeechAll.set(this.context, false);
        }
    }

    public void onAudioFocusChange(int focusChange) {
    }

    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key.equals(PrefKeys.forceLocale.key)) {
            // The new engine initializes asynchronously and calls onInit again, which resolves and
            // applies the language anew. Other keys are ignored.
            tts = new TextToSpeech(context, this);
        }
    }

    public enum Availability {
        AVAILABLE, UNAVAILABLE
    }
}
