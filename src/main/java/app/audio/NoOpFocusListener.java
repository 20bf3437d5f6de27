/*
 * Shared audio focus listener that ignores every focus change. Use it where a listener is required
 * but no reaction is wanted.
 */
package app.audio;

import android.media.AudioManager;

public final class NoOpFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public static final NoOpFocusListener INSTANCE = new NoOpFocusListener();

    /**
     * no operation implementation.
     */
    @Override
    public final void onAudioFocusChange(int ignored) {
    }

}
