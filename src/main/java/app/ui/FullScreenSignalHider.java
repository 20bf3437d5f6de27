/*
 * A no-argument Kotlin function object that takes the full-screen signal view out of layout by
 * setting it to GONE and returns Unit, so it can serve as a Function0 callback.
 */
package app.ui;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.FullScreenSignalView;

public final class FullScreenSignalHider extends Lambda implements Function0 {
    public final FullScreenSignalView fullScreenSignalView;

    public FullScreenSignalHider(FullScreenSignalView fullScreenSignalView) {
        super(0);
        this.fullScreenSignalView = fullScreenSignalView;
    }

    @Override
    public Object invoke() {
        this.fullScreenSignalView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
