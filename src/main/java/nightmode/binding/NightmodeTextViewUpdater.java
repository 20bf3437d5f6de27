/*
 * Rx action applying each received flag to the stored text view via the text view's static
 * night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeTextView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeTextViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeTextView view;

    @Override
    public final void call(final Boolean enabled) {
        // A null flag throws first.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeTextView.applyNightModeTo(this.view, enabled.booleanValue());
    }

    public NightmodeTextViewUpdater(NightmodeTextView view) {
        this.view = view;
    }
}
