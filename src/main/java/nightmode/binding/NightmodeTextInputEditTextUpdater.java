/*
 * Rx action that applies each emitted Boolean to one text input edit text through that class's
 * static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeTextInputEditText;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeTextInputEditTextUpdater<T> implements Action1<Boolean> {
    public final NightmodeTextInputEditText text;

    @Override
    public final void call(final Boolean enabled) {
        // A null flag throws here before the routine is called.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeTextInputEditText.applyNightModeTo(this.text, enabled.booleanValue());
    }

    public NightmodeTextInputEditTextUpdater(NightmodeTextInputEditText text) {
        this.text = text;
    }
}
