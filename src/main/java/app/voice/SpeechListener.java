package app.voice;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges Android recognition events to two callbacks: final results and errors go to
 * resultCallback, partial text goes to partialCallback.
 */
public final class SpeechListener implements RecognitionListener {
    public final Function2<Boolean, String, Unit> resultCallback;

    public Function1<? super String, Unit> partialCallback;

    public SpeechListener(Function2<? super Boolean, ? super String, Unit> callback,
                          Function1<? super String, Unit> partialCallback) {
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        if (partialCallback == null) {
            Intrinsics.checkNotNullParameter(null, "partialCallback");
            throw null;
        }
        this.resultCallback = (Function2<Boolean, String, Unit>) callback;
        this.partialCallback = partialCallback;
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] bytes) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // Errors reuse the result callback with success false and the numeric error code as text,
        // so callers must check the flag before treating the string as speech.
        this.resultCallback.invoke(false, String.valueOf(error));
    }

    @Override
    public void onPartialResults(Bundle bundle) {
        if (bundle == null) {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
        }
        // Only the first hypothesis is forwarded; an empty or absent list under this key is
        // skipped.
        ArrayList<String> results = bundle.getStringArrayList("results_recognition");
        if (results == null || results.isEmpty()) {
            return;
        }
        partialCallback.invoke(results.get(0));
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }

    @Override
    public void onResults(Bundle bundle) {
        if (bundle == null) {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
        }
        ArrayList<String> results = bundle.getStringArrayList("results_recognition");
        // Success is reported with the top recognition result.
        this.resultCallback.invoke(true, results.get(0));
    }
}
