/*
 * Wraps one TextToSpeech instance. It passes itself as init listener and sets ready once the
 * engine reports success. Initialisation is asynchronous, so ready is false at first and
 * AudioPlayback skips speech until onInit succeeds. Companion is a SingletonHolder that builds the
 * instance through SoundQueueFactory.
 */
package app.audio;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.HashSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import language.Language;
import app.util.singleton.SingletonHolder;

public final class TtsEngine implements TextToSpeech.OnInitListener {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * False until onInit reports TextToSpeech.SUCCESS; a failed init leaves it false.
     */
    public boolean ready;
    public final Context context;
    public final TextToSpeech tts;

    public TtsEngine(Context context, DefaultConstructorMarker marker) {
        this.context = context;
        this.tts = new TextToSpeech(this.context, this);
        new HashSet<>();
    }

    public final boolean isLanguageSupported(Language language) {
        int res = this.tts.isLanguageAvailable(language.locale);
        // Language, country or variant availability all count as supported; missing data or
        // unsupported results give false.
        return res == TextToSpeech.LANG_AVAILABLE || res == TextToSpeech.LANG_COUNTRY_AVAILABLE || res == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE;
    }

    @Override
    public void onInit(int status) {
        this.ready = status == TextToSpeech.SUCCESS;
    }

    public static final void setSpeaking(TtsEngine engine, boolean speaking) {
    }

    public static final class Companion extends SingletonHolder<TtsEngine> {
        public Companion(DefaultConstructorMarker marker) {
            super(SoundQueueFactory.INSTANCE);
        }

    }
}
