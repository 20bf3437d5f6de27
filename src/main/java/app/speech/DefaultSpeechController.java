/*
 * Concrete SpeechController that is built from an Android Context and keeps it in speechContext.
 */
package app.speech;

import android.content.Context;

public final class DefaultSpeechController extends SpeechController {
    public Context speechContext;
    public static DefaultSpeechController instance;

    public DefaultSpeechController(Context context) {
        speechContext = context;
    }
}
