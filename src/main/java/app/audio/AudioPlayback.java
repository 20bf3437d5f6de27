/*
 * Speaks one queued item's text through the shared TtsEngine, then hands control back to the
 * queue. invoke() picks a language, falling back to the map setting and then from Luxembourgish to
 * German. It registers an UtteranceListener and speaks. Every path ends in the same TtsCompletion:
 * after the utterance ends, or at once when the engine isn't ready, the text is blank, no language
 * fits or setting it throws. That completion posts the item's onFinished callback and asks the
 * AudioQueuePlayer to play the next entry, so the queue keeps moving even when nothing is spoken.
 */
package app.audio;

import android.media.AudioAttributes;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils.Helpers;
import language.Language;
import app.navigation.checker.NavigationPreferences;
import org.slf4j.Logger;

public final class AudioPlayback extends Lambda<Unit> implements Function0<Unit> {

    // owner of this AudioPlayback
    public final AudioQueuePlayer manager;

    // item being played back
    public final AudioQueuePlayer.AudioQueueItem data;

    // attributes used for the TTS playback
    public final AudioAttributes attributes;

    // stream type used for the TTS playback
    public final int streamType;

    public AudioPlayback(AudioQueuePlayer manager, AudioQueuePlayer.AudioQueueItem data,
                  AudioAttributes attributes, int streamType) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.manager = manager;
        this.data = data;
        this.attributes = attributes;
        this.streamType = streamType;
    }

    @Override
    public Unit invoke() {

        AudioQueuePlayer.companion.logInfo("Audio file played successfully");

        TtsEngine engine = AudioQueuePlayer.getTtsEngine(this.manager);
        // A null text becomes empty, which the blank check below treats as nothing to speak.
        String text = this.data.tts;
        if (text == null) {
            text = "";
        }
        AudioAttributes audioAttributes = this.attributes;
        int stream = this.streamType;
        Language language = this.data.language;
        // One completion object is shared by every branch, so speech, skip and failure all resume
        // the queue the same way.
        Function0<Unit> onDone = new TtsCompletion(this);
        // A null attributes value fails through the Kotlin null check before any TTS call is made.
        if (audioAttributes == null) {
            Intrinsics.checkNotNullParameter(null, "audioAttributes");
            throw null;
        }
        if (engine.ready) {
            boolean blank = StringsKt.isBlank(text);
            boolean languageSet = false;
            if (!blank) {
                if (language == null) {
                    // Items without their own language use the language from the map settings.
                    language = ConfigAccess.getMapSettings();
                }
                boolean hasLanguage = engine.isLanguageSupported(language);
                // fall back to German when Luxembourgish is not available
                if (!hasLanguage && language == Language.LUXEMBOURGISH) {
                    language = Language.GERMAN;
                    hasLanguage = engine.isLanguageSupported(language);
                }
                if (hasLanguage) {
                    try {
                        // The locale is only set when it differs from the engine's current one;
                        // areEqual also copes with a null current language.
                        if (!Intrinsics.areEqual(engine.tts.getLanguage(), language.locale)) {
                            engine.tts.setLanguage(language.locale);
                        }
                        languageSet = true;
                    } catch (Exception e) {
                        Logger logger = Helpers.getLogger(ConfigAccess.getLoggerProvider());
                        if (logger != null) {
                            logger.error("[TTS-MANAGER] Exception setting TTS language: " + e);
                        }
                    }
                }
                if (languageSet) {
                    // The listener is attached before speak() so the utterance's end or error
                    // always reaches onDone.
                    engine.tts.setOnUtteranceProgressListener(new UtteranceListener(engine, onDone));
                    engine.tts.setAudioAttributes(audioAttributes);
                    TextToSpeech tts = engine.tts;
                    Bundle bundle = new Bundle();
                    // "streamType" and "volume" are the TextToSpeech engine parameter keys; volume
                    // comes from the navigation preferences.
                    bundle.putString("streamType", String.valueOf(stream));
                    bundle.putFloat("volume", NavigationPreferences.volume.getFloat(engine.context));
                    // Queue mode 1 is TextToSpeech.QUEUE_ADD, so this utterance waits behind any
                    // speech already queued.
                    tts.speak(text, 1, bundle, "fm");
                } else {
                    onDone.invoke();
                }
            } else {
                onDone.invoke();
            }
        } else {
            onDone.invoke();
        }

        return Unit.INSTANCE;
    }

}
