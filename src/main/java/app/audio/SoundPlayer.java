/*
 * Plays one sound on a private MediaPlayer and reports when it is done. Companion.create checks
 * its arguments and builds an instance, which subscribes to the media-player event bus. It picks
 * an asset descriptor or the plain path as data source, registers this object for prepared,
 * completion and error, and prepares asynchronously. onPrepared starts playback. Every ending goes
 * through onCompletion, which drops the bus subscription, releases the player, cancels the timer
 * and invokes onFinished: natural end, error, STOP event, looping timeout, or a setup failure. A
 * looping instance reads from assets and is cut off by a 10-second timer.
 */
package app.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import app.event.bus.MediaPlayerEventBuses;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import rx.Subscription;

public final class SoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    public static final SoundPlayer.Companion Companion = new SoundPlayer.Companion((DefaultConstructorMarker)null);
    /**
     * Holds the bus subscription made in the constructor; emptied in onCompletion.
     */
    public final SubscriptionManager subscriptions;
    public final MediaPlayer player;
    /**
     * Non-null only for looping instances whose asset could be opened.
     */
    public final AssetFileDescriptor fileDescriptor;
    /**
     * Only used for the looping timeout; cancelled in onCompletion.
     */
    public final Timer timer;
    /**
     * For looping instances a name under the assets' "mp3/" folder, otherwise passed straight to
     * setDataSource(String).
     */
    public final String path;
    public final AudioAttributes audioAttributes;
    public final int streamType;
    public final boolean looping;
    /**
     * Invoked at the end of onCompletion, after the player is released.
     */
    public final Function0<Unit> onFinished;

    public SoundPlayer(Context context, String path, AudioAttributes audioAttributes, int streamType,
                        boolean looping, Function0
                                onFinished, DefaultConstructorMarker marker) {
        this.path = path;
        this.audioAttributes = audioAttributes;
        this.streamType = streamType;
        this.looping = looping;
        this.onFinished = onFinished;
        this.subscriptions = new SubscriptionManager();
        this.player = new MediaPlayer();
        // Only looping instances open an asset descriptor, so the looping flag also picks the
        // data-source kind.
        this.fileDescriptor = this.looping ? Companion.openDescriptor(context, this.path) : null;
        this.timer = new Timer();
        Lazy busLazy = MediaPlayerEventBuses.busMediaPlayer$delegate;
        KProperty property = MediaPlayerEventBuses.busProperties[0];
        // From construction onward, PAUSE, RESUME and STOP events on the bus act on this player.
        Subscription subscription = ((EventBusSubscriber) busLazy.getValue()).subscribe(new PlayerStateListener(this));

        this.subscriptions.subscriptions.add(subscription);
    }

    /**
     * Static accessor used by PlayerStateListener and PlayerTimeoutTask to reach the MediaPlayer.
     */
    public static final MediaPlayer getPlayer(SoundPlayer soundPlayer) {
        return soundPlayer.player;
    }

    @Override
    public void onCompletion(MediaPlayer ignored) {
        // Unsubscribing first keeps later bus events from touching the released player.
        this.subscriptions.unsubscribeAll();

        try {
            // If reset or release throws, the timer cancel is skipped, but onFinished below still
            // runs because it is outside the try.
            this.player.reset();
            this.player.release();
            this.timer.cancel();
            AudioQueuePlayer.companion.logInfo("[SoundPlayer] Media player released");
        } catch (Exception e) {
            AudioQueuePlayer.companion.logError("[SoundPlayer] Error releasing media player: " + e);
        }

        this.onFinished.invoke();
    }

    @Override
    public boolean onError(MediaPlayer ignored, int what, int extra) {
        // Errors go through the same teardown as a normal end.
        this.onCompletion(this.player);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Reached only after prepareAsync() succeeds, so start() is never called on an unprepared
        // player.
        this.player.start();
        AudioQueuePlayer.companion.logInfo("[SoundPlayer] Media player has started.");
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final void create(Context context, String soundFile, AudioAttributes audioAttributes,
                                 int streamType, boolean looping, Function0<Unit>
                                         onFinishedCallback) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            if (soundFile == null) {
                Intrinsics.checkNotNullParameter(null, "soundFile");
                throw null;
            }
            if (audioAttributes == null) {
                Intrinsics.checkNotNullParameter(null, "audioAttributes");
                throw null;
            }
            if (onFinishedCallback == null) {
                Intrinsics.checkNotNullParameter(null, "onFinishedCallback");
                throw null;
            }
            SoundPlayer player = new SoundPlayer(context, soundFile, audioAttributes, streamType, looping,
                    onFinishedCallback, null);
            // A looping sound with no descriptor (blank name or failed open) finishes at once:
            // onFinished is called without playing anything.
            if (player.looping && player.fileDescriptor == null) {
                player.onCompletion(player.player);
            } else {
                AudioQueuePlayer.companion.logInfo("[SoundPlayer] Setting up media player.");

                try {
                    MediaPlayer mediaPlayer = player.player;
                    // Attributes and stream type are applied before the data source and prepare,
                    // as MediaPlayer requires.
                    mediaPlayer.setAudioAttributes(player.audioAttributes);
                    mediaPlayer.setAudioStreamType(player.streamType);
                    if (player.fileDescriptor != null) {
                        mediaPlayer.setDataSource(player.fileDescriptor.getFileDescriptor(), player.fileDescriptor.getStartOffset(), player.fileDescriptor.getLength());
                    } else {
                        mediaPlayer.setDataSource(player.path);
                    }

                    // Listeners are registered before prepareAsync() so no prepared, completion or
                    // error callback is missed.
                    mediaPlayer.setOnPreparedListener(player);
                    mediaPlayer.setOnCompletionListener(player);
                    mediaPlayer.setOnErrorListener(player);
                    mediaPlayer.prepareAsync();
                    AudioQueuePlayer.companion.logInfo("[SoundPlayer] Media player preparation has started.");
                } catch (Exception e) {
                    AudioQueuePlayer.companion.logError("[SoundPlayer] Error preparing media player.");
                    // On setup failure the player is torn down and create returns early, so no
                    // timeout is scheduled.
                    player.onCompletion(player.player);
                    return;
                }

                if (player.looping) {
                    // 10000 ms after preparation starts, PlayerTimeoutTask stops the looping
                    // sound.
                    player.timer.schedule(new PlayerTimeoutTask(player), 10000L);
                }
            }

        }

        /**
         * Opens an asset under "mp3/". For example, soundFile "beep.mp3" reads "mp3/beep.mp3".
         * Returns null for a blank name or when opening throws, after logging the error.
         */
        public final AssetFileDescriptor openDescriptor(Context context, String soundFile) {
            AssetFileDescriptor descriptor;
            if (!StringsKt.isBlank(soundFile)) {
                try {
                    descriptor = context.getAssets().openFd("mp3/" + soundFile);
                } catch (Exception e) {
                    AudioQueuePlayer.companion.logError("[SoundPlayer] Exception getting sound file descriptor for file " + soundFile + ": " + e);
                    descriptor = null;
                }
            } else {
                descriptor = null;
            }

            return descriptor;
        }
    }
}
