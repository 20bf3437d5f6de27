/*
 * Each call unboxes the emitted flag and applies it to the stored frame layout via that layout's
 * static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeFrameLayout;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeFrameLayoutUpdater<T> implements Action1<Boolean> {
    public final NightmodeFrameLayout layout;

    @Override
    public final void call(final Boolean enabled) {
        // Throws on a null emission.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeFrameLayout.applyNightmodeTo(this.layout, enabled.booleanValue());
    }

    public NightmodeFrameLayoutUpdater(NightmodeFrameLayout layout) {
        this.layout = layout;
    }
}
