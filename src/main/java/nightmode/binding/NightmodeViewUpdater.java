/*
 * Rx action bound to one view; each emitted flag goes to the view's static night-mode routine as a
 * primitive.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeView view;

    @Override
    public final void call(final Boolean enabled) {
        // A null emission throws here.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeView.applyNightModeTo(this.view, enabled.booleanValue());
    }

    public NightmodeViewUpdater(NightmodeView view) {
        this.view = view;
    }
}
