package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.CustomArrowProgressBar;

/**
 * Runs the bar's progress animation once the bar has been measured.
 */
public final class ProgressLayoutListener extends Lambda implements Function0 {
    public final CustomArrowProgressBar progressBar;

    public ProgressLayoutListener(CustomArrowProgressBar progressBar) {
        // Arity 0, matching Function0.
        super(0);
        this.progressBar = progressBar;
    }

    @Override
    public Object invoke() {
        progressBar.animateProgress();
        // Kotlin callers expect Unit from a Function0, not null.
        return Unit.INSTANCE;
    }
}
