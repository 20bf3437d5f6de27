/*
 * Bridges a Boolean Rx stream to one constraint layout: each value emitted is unboxed and applied
 * through the layout's static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeConstraintLayout;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeConstraintLayoutUpdater<T> implements Action1<Boolean> {
    public final NightmodeConstraintLayout layout;

    @Override
    public final void call(final Boolean enabled) {
        // Null values throw from the library check rather than as an unboxing failure.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeConstraintLayout.applyNightmodeTo(this.layout, enabled.booleanValue());
    }

    public NightmodeConstraintLayoutUpdater(NightmodeConstraintLayout layout) {
        this.layout = layout;
    }
}
