/*
 * Plays PCM clips through AudioTrack on the calling thread, blocking until each clip ends.
 * Overlapping calls from several threads share one setup, counted under this object's lock. The
 * first clip notifies NavigationSystem, saves the speakerphone state and requests transient audio
 * focus. The last clip to finish restores that state, gives up focus and notifies NavigationSystem
 * again. destroy() stops running clips through a volatile flag and drops the context and
 * NavigationSystem references, at once if idle or after the last clip otherwise.
 */
package mivono.android.navigationsystem;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class SoundPlayer {
    public NavigationSystem navigationSystem;
    public        Context                                  context;
    public        AudioState                               systemAudioState;
    /**
     * Focus changes are only logged; playback does not react to losing focus.
     */
    public final  AudioManager.OnAudioFocusChangeListener  audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.LogI("[SoundPlayer] onAudioFocusChange: " + focusChange);
        }
    };
    /**
     * Number of clips between setup and teardown, read and changed only while holding the lock on
     * this object.
     */
    public        int                                      numSoundsInQueue = 0;
    /**
     * Volatile so the polling loop in doPlayAudio on another thread sees destroy() promptly and
     * stops its clip.
     */
    public volatile boolean                                isDestroyed = false;

    public SoundPlayer(NavigationSystem navigationSystem) {
        this.navigationSystem = navigationSystem;
        // Taken from the static NavigationSystem.context, not from the instance passed in.
        this.context = NavigationSystem.context;

    }

    public void destroy() {
        isDestroyed = true;

        synchronized (this) {
            // While clips are playing, the last one to finish releases these after cleanup.
            if (numSoundsInQueue > 0) {
                return;
            }
            this.context = null;
            this.navigationSystem = null;
        }
    }

    /**
     * Blocks the calling thread for the length of the clip. The stream type follows
     * playOverPhoneSpeaker: the voice-call stream for the speaker, the music stream otherwise.
     */
    public void playAudio(final byte[] data, final float volume, final int channelsCount, final int samplingRate, final int bitsPerSample, boolean fadeMusic, final boolean playOverPhoneSpeaker) {
        Logger.LogI(String.format("[SoundPlayer] playAudio, volume: %f, channelsCount: %d, samplingRate: %d, bitsPerSample: %d, fadeMusic: %b, playOverPhoneSpeaker: %b", volume, channelsCount, samplingRate, bitsPerSample, fadeMusic, playOverPhoneSpeaker));

        doPlay(new Runnable() {
            @Override
            public void run() {

                doPlayAudio(data, volume, channelsCount, samplingRate, bitsPerSample, playOverPhoneSpeaker ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            }
        }, fadeMusic, playOverPhoneSpeaker);
    }

    /**
     * The clip runs outside the lock so other threads can join the same setup or call destroy()
     * meanwhile. If setup fails, the clip is dropped without playing. Setup receives the fadeMusic
     * flag of the clip that opened a batch, and teardown receives that of the clip that closed it.
     */
    private void doPlay(Runnable runnable, boolean fadeMusic, boolean playOverPhoneSpeaker) {
        synchronized (this) {
            if (numSoundsInQueue == 0) {
                if (!prepareAudioPlayback(fadeMusic, playOverPhoneSpeaker)) {
                    return;
                }
            }
            ++numSoundsInQueue;
        }

        runnable.run();

        synchronized (this) {
            --numSoundsInQueue;
            if (numSoundsInQueue == 0) {
                finishAudioPlayback(fadeMusic);
                // Checked only after teardown, because finishAudioPlayback still needs the context
                // that is cleared here.
                if (isDestroyed) {
                    this.context = null;
                    this.navigationSystem = null;
                }
            }
        }

    }

    /**
     * Order matters for undoing: music is faded and the state saved before the speakerphone
     * changes, and on refused focus these steps are reversed. Returns false without doing any of
     * them if AudioManager is unavailable.
     */
    private boolean prepareAudioPlayback(boolean fadeMusic, boolean playOverPhoneSpeaker) {

        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            Logger.LogE("[SoundPlayer] playAudio: failed to get AudioManager");
            return false;
        }

        fadeMusic(fadeMusic);
        saveSystemAudioState(manager);

        if (playOverPhoneSpeaker) {
            manager.setSpeakerphoneOn(true);
            Logger.LogI(String.format("[SoundPlayer] Changed system audio state, mode: %d, isSpeakerphoneOn: %b, isBluetoothScoOn: %b", manager.getMode(), manager.isSpeakerphoneOn(), manager.isBluetoothScoOn()));
        }

        // AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK asks for short focus during which other apps may keep
        // playing at lower volume.
        int focusRequestResult = manager.requestAudioFocus(audioFocusChangeListener, playOverPhoneSpeaker ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.LogE("[SoundPlayer] Failed to receive audio focus");
            restoreSystemAudioState(manager);
            unfadeMusic(fadeMusic);
            return false;
        }

        Logger.LogI("[SoundPlayer] prepareAudioPlayback finished successfully");
        return true;
    }

    private void finishAudioPlayback(boolean fadeMusic) {

        // Runs under the lock when the last clip finishes; it restores the speakerphone before
        // releasing focus, then lets NavigationSystem unfade music.
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return;
        }

        restoreSystemAudioState(manager);

        manager.abandonAudioFocus(audioFocusChangeListener);

        unfadeMusic(fadeMusic);

        Logger.LogI("[SoundPlayer] finishAudioPlayback finished successfully");
    }

    private void doPlayAudio(byte[] data, float volume, int channelsCount, int samplingRate, int bitsPerSample, int streamType) {
        try {

            // MODE_STATIC with a buffer of data.length bytes holds the whole clip, so it is
            // written in full before play(). A channel count of 2 means stereo and anything else
            // mono; 16 bits per sample means 16-bit PCM and anything else 8-bit.
            AudioTrack audioTrack = new AudioTrack(streamType, samplingRate, channelsCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                (bitsPerSample == 16)? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT , data.length, AudioTrack.MODE_STATIC);

            audioTrack.write(data, 0, data.length);

            audioTrack.setVolume(volume);

            audioTrack.play();

            // Frames count samples per channel. Example: 32000 bytes of 16-bit stereo is 32000 /
            // (2 * 2) = 8000 frames, which is half a second at 16000 Hz, polled about ten times at
            // 50 ms.
            int numFrames = data.length / (channelsCount * (bitsPerSample / 8));

            // Ends when playback stops, the head reaches the last frame, or destroy() is called.
            while (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && (audioTrack.getPlaybackHeadPosition() < numFrames) && !isDestroyed)
            {
                NavigationSystem.sleep(50);
            }

            audioTrack.stop();
            audioTrack.release();
        }
        catch (Exception exc) {
            // Any failure, including an AudioTrack configuration the platform rejects, is logged
            // and swallowed, so doPlay still decrements its counter.
            Logger.LogI("[SoundPlayer] doPlayAudio exception: " + exc.toString());
        }
    }

    private void changeMusicVolumeGraduallyTo(float volume, int steps) {
    }

    private boolean isMusicPlaying() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    /**
     * Fading itself is left to NavigationSystem; this only reports the start of playback.
     */
    private void fadeMusic(boolean fadeMusic) {
        navigationSystem.OnStartAudioPlaying(fadeMusic);
    }

    private void unfadeMusic(boolean fadeMusic) {
        navigationSystem.OnFinishAudioPlaying(fadeMusic);
    }

    /**
     * Only the speakerphone setting is put back, while mode and Bluetooth SCO are saved just for
     * logging. Clearing the snapshot lets the next batch save a fresh one.
     */
    private void restoreSystemAudioState(AudioManager audioManager) {
        if (systemAudioState == null) {
            return;
        }

        Logger.LogI("[SoundPlayer] Restoring system audio state");

        audioManager.setSpeakerphoneOn(systemAudioState.isSpeakerphoneOn);

        systemAudioState = null;
    }

    private void setAudioState(AudioManager audioManager, AudioState state) {
        audioManager.setSpeakerphoneOn(state.isSpeakerphoneOn);
    }

    /**
     * Keeps the first snapshot, so the state from before any change is what gets restored.
     */
    private void saveSystemAudioState(AudioManager audioManager) {
        if (systemAudioState != null) {
            return;
        }

        systemAudioState = new AudioState();
        systemAudioState.mode = audioManager.getMode();
        systemAudioState.isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        systemAudioState.isBluetoothScoOn = audioManager.isBluetoothScoOn();

        Logger.LogI(String.format("[SoundPlayer] Saved system audio state, mode: %d, isSpeakerphoneOn: %b, isBluetoothScoOn: %b", systemAudioState.mode, systemAudioState.isSpeakerphoneOn, systemAudioState.isBluetoothScoOn));
    }

    /**
     * Snapshot of system audio settings taken before playback changes them.
     */
    private class AudioState {
        public int mode                = AudioManager.MODE_INVALID;
        public boolean isSpeakerphoneOn = false;
        public boolean isBluetoothScoOn = false;
    }
}
