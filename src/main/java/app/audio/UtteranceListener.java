/*
 * Progress listener that AudioPlayback attaches before each speak() call. It forwards the end of
 * an utterance to a completion callback. Success and both error variants call onFinished, so a
 * failed utterance still lets the queue continue. Each of them also passes a speaking flag to
 * TtsEngine.setSpeaking.
 */
package app.audio;

import android.speech.tts.UtteranceProgressListener;

import kotlin.jvm.functions.Function0;

public final class UtteranceListener extends UtteranceProgressListener {

    // the owner of this UtteranceListener
    public final TtsEngine engine;

    // callback to be invoked after TTS processing
    public final Function0 onFinished;

    public UtteranceListener(TtsEngine engine, Function0 onFinished) {
        this.engine = engine;
        this.onFinished = onFinished;
    }

    @Override
    public void onStart(String utteranceId) {
        TtsEngine.setSpeaking(this.engine, true);
    }

    @Override
    public void onDone(String utteranceId) {
        TtsEngine.setSpeaking(this.engine, false);
        // Runs the TtsCompletion that posts onFinished and plays the next queue entry.
        this.onFinished.invoke();
    }

    @Override
    public void onError(String utteranceId) {
        TtsEngine.setSpeaking(this.engine, false);
        // Errors count as finished so the queue does not stall on a failed utterance.
        this.onFinished.invoke();
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        TtsEngine.setSpeaking(this.engine, false);
        this.onFinished.invoke();
    }
}
