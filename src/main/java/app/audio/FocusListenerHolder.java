/*
 * Global mutable slot for an audio focus change listener, null until assigned.
 */
package app.audio;

import android.media.AudioManager;

public final class FocusListenerHolder {

    public static AudioManager.OnAudioFocusChangeListener listener;

}
