/*
 * Each emitted night-mode flag is unboxed and passed, with the stored spinner, to the spinner's
 * static change handler.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeSpinner;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeSpinnerUpdater<T> implements Action1<Boolean> {
    public final NightmodeSpinner spinner;

    @Override
    public final void call(final Boolean enabled) {
        // Throws on null, so the handler never receives a missing value.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeSpinner.onNightModeChanged(this.spinner, enabled.booleanValue());
    }

    public NightmodeSpinnerUpdater(NightmodeSpinner spinner) {
        this.spinner = spinner;
    }
}
