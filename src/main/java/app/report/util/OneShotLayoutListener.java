/*
 * Runs a callback once, on the next global layout of a view, then detaches itself from that view's
 * tree observer.
 */
package app.report.util;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OneShotLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final Function0 callback;

    public OneShotLayoutListener(View view, Function0 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        this.callback.invoke();
        // Removing itself after the callback keeps later layout passes from calling it again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
