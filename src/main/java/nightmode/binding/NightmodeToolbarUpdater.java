/*
 * Forwards every emitted Boolean, unboxed, to the toolbar's static night-mode routine for the
 * toolbar given at construction.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeToolbar;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeToolbarUpdater<T> implements Action1<Boolean> {
    public final NightmodeToolbar toolbar;

    @Override
    public final void call(final Boolean enabled) {
        // Throws on a null value before the toolbar is touched.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeToolbar.applyNightModeTo(this.toolbar, enabled.booleanValue());
    }

    public NightmodeToolbarUpdater(NightmodeToolbar toolbar) {
        this.toolbar = toolbar;
    }
}
