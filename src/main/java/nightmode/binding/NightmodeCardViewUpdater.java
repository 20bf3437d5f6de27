/*
 * Rx action bound to one card view; each emitted flag is unboxed and passed to the view's static
 * night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeCardView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeCardViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeCardView view;

    @Override
    public final void call(final Boolean enabled) {
        // Null emissions throw here, leaving the view unchanged.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeCardView.applyNightmodeTo(this.view, enabled.booleanValue());
    }

    public NightmodeCardViewUpdater(NightmodeCardView view) {
        this.view = view;
    }
}
