package app.voice;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows each partial recognition result in the helper's caughtText view, replacing the previous
 * text.
 */
public final class PartialTextUpdater extends Lambda implements Function1 {
    public final RecognitionSession session;

    @Override
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public void invoke(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }

        TextView caughtText = session.recognizerHelper.caughtText;
        // caughtText is null until the helper has set it up; a partial result before that fails
        // here.
        if (caughtText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("caughtText");
            throw null;
        }
        caughtText.setText(text);
    }

    public PartialTextUpdater(RecognitionSession session) {
        super(1);
        this.session = session;
    }
}
