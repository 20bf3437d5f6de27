/*
 * Global mutable slot for an audio focus request, null until assigned.
 */
package app.audio;

import android.media.AudioFocusRequest;

public final class FocusRequestHolder {

    public static AudioFocusRequest focusRequest;

}
