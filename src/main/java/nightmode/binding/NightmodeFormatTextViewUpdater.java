/*
 * Rx action that hands every Boolean it receives to the format text view's static night-mode
 * routine for the single view stored at construction.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeFormatTextView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeFormatTextViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeFormatTextView view;

    @Override
    public final void call(final Boolean enabled) {
        // Null input throws before the view is reached.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeFormatTextView.applyNightmodeTo(this.view, enabled.booleanValue());
    }

    public NightmodeFormatTextViewUpdater(NightmodeFormatTextView view) {
        this.view = view;
    }
}
