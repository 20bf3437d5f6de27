package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ends a session: forwards the outcome, then stops and detaches the recognizer and dismisses the
 * helper, so later recognizer events reach no listener.
 */
public final class FinishListener extends Lambda implements Function2 {
    public final RecognitionSession session;

    @Override
    public Object invoke(Object successArg, Object messageArg) {
        invoke((boolean) successArg, (String) messageArg);
        return Unit.INSTANCE;
    }

    public void invoke(boolean success, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
        // The caller is told first, before the recognizer and dialog are torn down.
        session.resultCallback.invoke(success, message);
        session.speechRecognizer.stopListening();
        session.speechRecognizer.setRecognitionListener(null);
        session.recognizerHelper.hide();
    }

    public FinishListener(RecognitionSession session) {
        super(2);
        this.session = session;
    }
}
