/*
 * Passes every emitted night-mode flag, unboxed, to the radio button's static change handler for
 * the button stored at construction.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeRadioButton;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeRadioButtonUpdater<T> implements Action1<Boolean> {
    public final NightmodeRadioButton button;

    @Override
    public final void call(final Boolean enabled) {
        // A null emission throws first.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeRadioButton.onNightModeChanged(this.button, enabled.booleanValue());
    }

    public NightmodeRadioButtonUpdater(NightmodeRadioButton button) {
        this.button = button;
    }
}
