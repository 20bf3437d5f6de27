/*
 * Runnable posted by TtsCompletion that runs the finished item's onFinished callback, if it has
 * one, on the manager's handler.
 */
package app.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionRunnable implements Runnable {

    public final TtsCompletion completion;

    @Override
    public final void run() {
        Function0<Unit> onFinished = this.completion.owner.data.onFinished;
        if (onFinished != null) {
            onFinished.invoke();
        }

    }

    public CompletionRunnable(TtsCompletion completion) {
        this.completion = completion;
    }
}
