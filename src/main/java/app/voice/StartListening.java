package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after a permission request; only when granted does it show the helper and start listening,
 * otherwise nothing happens.
 */
public final class StartListening extends Lambda implements Function2 {
    public final RecognitionSession session;

    @Override
    public Object invoke(Object permissionArg, Object grantedArg) {
        this.invoke((String) permissionArg, (boolean) grantedArg);
        return Unit.INSTANCE;
    }

    public void invoke(String permission, boolean granted) {
        if (permission == null) {
            Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
            throw null;
        }
        if (granted) {
            // The helper is shown before listening starts, so its views exist when results arrive.
            session.recognizerHelper.show(session.activity);
            session.speechRecognizer.startListening(session.recognizerIntent);
        }
    }

    public StartListening(RecognitionSession session) {
        super(2);
        this.session = session;
    }
}
