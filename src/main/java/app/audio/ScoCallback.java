/*
 * Callback for the result of a Bluetooth SCO connection attempt. On success it starts queue
 * playback with the stored attributes and stream type. On failure it resets the AudioQueuePlayer's
 * audio manager instead, and nothing is played from here.
 */
package app.audio;

import android.media.AudioAttributes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScoCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    // manager owning this SCO callback
    public final AudioQueuePlayer manager;

    // attributes used when starting the playback
    public final AudioAttributes attributes;

    // stream type used when starting the playback
    public final int streamType;

    public ScoCallback(AudioQueuePlayer manager, AudioAttributes audioAttributes, int streamType) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.manager = manager;
        this.attributes = audioAttributes;
        this.streamType = streamType;
    }

    @Override
    public Unit invoke(Boolean connected) {

            // The Boolean is unboxed here, so callers must pass a non-null value.
            if (connected) {
                AudioQueuePlayer.companion.logInfo("Bluetooth Sco connected, configuring audio manager.");
                AudioQueuePlayer.startPlayback(this.manager, attributes, streamType);
            } else {
                AudioQueuePlayer.companion.logError("Bluetooth Sco could not connect, falling back to the default settings");
                AudioQueuePlayer.resetAudioManager(this.manager);
            }

        return Unit.INSTANCE;
    }

}
