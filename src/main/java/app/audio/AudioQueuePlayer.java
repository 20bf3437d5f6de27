package app.audio;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.PriorityQueue;

import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;
import app.misc.Prefs;
import app.settings.AppSettingsAccessor;
import app.util.singleton.SingletonHolder;
import eltemex.LoggerProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import language.Language;
import nl.talririx.fmcore.extensions.AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1;
import org.slf4j.Logger;

/**
 * Plays queued alert sounds and spoken texts one at a time, highest priority first: an item's
 * sound through SoundPlayer, then its text through the TtsEngine (AudioPlayback, TtsCompletion),
 * then the next item. The stream follows the audio settings; with the HSP profile the queue waits
 * for Bluetooth SCO (ScoCallback).
 */
public final class AudioQueuePlayer {
    /**
     * Java callers reach the single instance through this holder; the two fields below point at
     * the same object.
     */
    public static final Companion Companion = new Companion(null);
    /** The same holder under the other names its callers use. */
    public static final Companion companion = Companion;
    public static final Companion factory = Companion;

    public final Context context;
    /**
     * Every queued start is posted to the main looper, even with no delay, so playback begins
     * after enqueue returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The queue is ordered by FocusComparator, not by arrival; PriorityQueue gives no order among
     * items that compare equal.
     */
    public final PriorityQueue<AudioQueueItem> queue = new PriorityQueue<>(11, FocusComparator.INSTANCE);
    /**
     * Read and written only while holding the queue lock, together with add and poll.
     */
    public boolean isPlaying;

    public AudioQueuePlayer(Context context, DefaultConstructorMarker marker) {
        this.context = context;
    }

    /** One entry of the queue: a sound file (an asset under mp3/ or a path) and/or a text to speak. */
    public static final class AudioQueueItem {
        public final String soundFile;
        public final String tts;
        public final Language language;
        public final int priority;
        /** Played through SoundPlayer's looping path: from the assets and stopped after ten seconds. */
        public final boolean looping;
        public final Function0<Unit> onFinished;

        public AudioQueueItem(String soundFile, String tts, Language language, int priority, boolean looping, Function0<Unit> onFinished) {
            this.soundFile = soundFile;
            this.tts = tts;
            this.language = language;
            this.priority = priority;
            this.looping = looping;
            this.onFinished = onFinished;
        }

        public final int getPriority() {
            return priority;
        }
    }

    public static final class Companion extends SingletonHolder<AudioQueuePlayer> {
        public Companion(DefaultConstructorMarker marker) {
            super(TtsManagerFactory.INSTANCE);
        }

        /**
         * When no logger is provided the message is dropped without error.
         */
        public final void logInfo(String message) {
            Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT);
            if (logger != null) {
                logger.info("[AUDIO] " + message);
            }
        }

        public final void logError(String message) {
            Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT);
            if (logger != null) {
                logger.error("[AUDIO] " + message);
            }
        }

        public final void log(String message) {
            logInfo(message);
        }
    }

    public final void playSound(String soundFile) {
        enqueue(new AudioQueueItem(soundFile, null, null, 0, false, null));
    }

    public final void playTts(String tts) {
        enqueue(new AudioQueueItem(null, tts, null, 0, false, null));
    }

    public final void playSoundAndTts(String soundFile, String tts) {
        enqueue(new AudioQueueItem(soundFile, tts, null, 0, false, null));
    }

    /** Bit 2 of mask: tts left out. */
    public static void playDefault(AudioQueuePlayer player, String soundFile, String tts, int mask) {
        player.playSoundAndTts(soundFile, (mask & 2) != 0 ? null : tts);
    }

    /** A text to speak; bits 2 and 4 of mask: language and priority left out. */
    public static void enqueue$default(AudioQueuePlayer player, String tts, Language language, Integer priority, int mask) {
        // A null priority counts as 0, the same as leaving it out.
        player.enqueue(new AudioQueueItem(null, tts, (mask & 2) != 0 ? null : language,
                (mask & 4) != 0 || priority == null ? 0 : priority, false, null));
    }

    /** A sound and its text; bits 4 and 8 of mask: language and looping left out. */
    public static void enqueue$default(AudioQueuePlayer player, String soundFile, String tts, Language language, boolean looping, Function0<Unit> onFinished, int mask) {
        // Priority is always 0 on this path; looping holds only when bit 8 is clear and looping is
        // true.
        player.enqueue(new AudioQueueItem(soundFile, tts, (mask & 4) != 0 ? null : language, 0,
                (mask & 8) == 0 && looping, onFinished));
    }

    /** Queues the item and, when nothing plays, sets up the audio route and starts the queue. */
    public final void enqueue(AudioQueueItem item) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // "Mute sounds during calls": nothing is played while the phone is in a call.
        if (AppSettingsAccessor.INSTANCE.isRoadsideFeatureEnabled(context) && audioManager.getMode() == AudioManager.MODE_IN_CALL) {
            return;
        }
        // Adding the item and checking isPlaying under one lock lets only one caller start
        // playback; the rest are picked up by playQueue.
        synchronized (queue) {
            queue.add(item);
            if (isPlaying) {
                return;
            }
            isPlaying = true;
        }
        // On the SCO path playback starts later from ScoCallback, and isPlaying stays true
        // meanwhile, so new items only queue.
        if (Prefs.getBooleanPref(context, Prefs.simulateCallFix) && audioManager.isBluetoothScoAvailableOffCall()) {
            AudioAttributes attributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build();
            context.registerReceiver(new AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1(new ScoCallback(this, attributes, AudioManager.STREAM_VOICE_CALL)),
                    new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            audioManager.startBluetoothSco();
            return;
        }
        int streamType;
        // Alarm wins over media, and both win over the stored stream setting.
        if (Prefs.getBooleanPref(context, Prefs.forceAlarmStream)) {
            streamType = AudioManager.STREAM_ALARM;
        } else if (Prefs.getBooleanPref(context, Prefs.forceMediaStream)) {
            streamType = AudioManager.STREAM_MUSIC;
        } else {
            // The stored int is used directly as the stream type, so it must be an AudioManager
            // STREAM_ constant.
            streamType = Prefs.getIntPrefFromContext(context, audioManager.isBluetoothA2dpOn() ? Prefs.forceAudioStreamBluetooth : Prefs.forceAudioStream);
        }
        startPlayback(this, new AudioAttributes.Builder().setLegacyStreamType(streamType).build(), streamType);
    }

    /** Takes audio focus (and the speaker when forced) and plays the queue. */
    public static void startPlayback(AudioQueuePlayer player, AudioAttributes attributes, int streamType) {
        AudioManager audioManager = (AudioManager) player.context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is kept in the holder so that resetAudioManager can abandon the same
            // request.
            FocusRequestHolder.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(attributes).setOnAudioFocusChangeListener(NoOpFocusListener.INSTANCE).build();
            audioManager.requestAudioFocus(FocusRequestHolder.focusRequest);
        } else {
            FocusListenerHolder.listener = NoOpFocusListener.INSTANCE;
            // The focus result is not checked, so playback goes on even when focus is denied.
            audioManager.requestAudioFocus(FocusListenerHolder.listener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
        if (Prefs.getBooleanPref(player.context, Prefs.forceSpeaker)) {
            // resetAudioManager turns the speaker off only if this setting is still on then.
            audioManager.setSpeakerphoneOn(true);
        }
        player.playQueue(attributes, streamType, true);
    }

    /**
     * Plays the next item, the first one after the audio delay the settings give in milliseconds
     * when "Delay sounds" is on (the route needs a moment); an empty queue ends playback.
     */
    public final void playQueue(AudioAttributes attributes, int streamType, boolean first) {
        AudioQueueItem item;
        // Clearing isPlaying under the same lock as poll means an enqueue that comes right after
        // starts a new playback.
        synchronized (queue) {
            item = queue.poll();
            if (item == null) {
                isPlaying = false;
            }
        }
        if (item == null) {
            // The audio route is given back only after the queue is empty, not between items.
            resetAudioManager(this);
            return;
        }
        AudioPlayback playback = new AudioPlayback(this, item, attributes, streamType);
        String soundFile = item.soundFile;
        Runnable start;
        // With a null or blank sound the item goes straight to its text.
        if (soundFile == null || StringsKt.isBlank(soundFile)) {
            start = playback::invoke;
        } else {
            // SoundPlayer reads bare names from the assets (its looping path) and plays paths as they are.
            boolean fromAssets = item.looping || !soundFile.contains("/");
            start = () -> SoundPlayer.Companion.create(context, soundFile, attributes, streamType, fromAssets, playback);
        }
        // The float setting is truncated, so 250.7 gives 250 ms. Later items always start with no
        // delay.
        long delay = first && Prefs.getBooleanPref(context, Prefs.frontSpeakerFix) ? Prefs.getFloatPrefFromContext(context, Prefs.audioDelay).longValue() : 0L;
        handler.postDelayed(start, delay);
    }

    /** Bit 4 of mask: first left out (false). */
    public static void playQueue$default(AudioQueuePlayer player, AudioAttributes attributes, int streamType, boolean first, int mask) {
        // first stays true only when bit 4 is clear and true was passed.
        player.playQueue(attributes, streamType, (mask & 4) == 0 && first);
    }

    /** Gives back the audio route: SCO, speaker and focus. */
    public static void resetAudioManager(AudioQueuePlayer player) {
        AudioManager audioManager = (AudioManager) player.context.getSystemService(Context.AUDIO_SERVICE);
        // SCO is stopped only when it is on.
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        if (Prefs.getBooleanPref(player.context, Prefs.forceSpeaker)) {
            audioManager.setSpeakerphoneOn(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request or listener is null until a playback has taken focus.
            if (FocusRequestHolder.focusRequest != null) {
                audioManager.abandonAudioFocusRequest(FocusRequestHolder.focusRequest);
            }
        } else if (FocusListenerHolder.listener != null) {
            audioManager.abandonAudioFocus(FocusListenerHolder.listener);
        }
    }

    public static TtsEngine getTtsEngine(AudioQueuePlayer player) {
        return TtsEngine.Companion.getInstance(player.context);
    }

    public static Handler getHandler(AudioQueuePlayer player) {
        return player.handler;
    }
}
