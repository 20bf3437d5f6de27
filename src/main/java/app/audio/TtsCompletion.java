/*
 * Completion for an AudioPlayback. It posts the item's onFinished callback to the manager's
 * handler and then restarts queue playback with the same attributes and stream type.
 */
package app.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TtsCompletion extends Lambda<Unit> implements Function0<Unit> {

    public final AudioPlayback owner;

    @Override
    public Unit invoke() {
        AudioQueuePlayer.companion.logInfo("TTS played successfully");
        // Only posted, not run here, so the next queue entry may start before the posted
        // onFinished runs.
        AudioQueuePlayer.getHandler(this.owner.manager).post(new CompletionRunnable(this));
        AudioPlayback playback = this.owner;
        AudioQueuePlayer.playQueue$default(playback.manager, playback.attributes, playback.streamType, false, 4);

        return Unit.INSTANCE;
    }

    public TtsCompletion(AudioPlayback playback) {
        super(0);
        this.owner = playback;
    }
}
