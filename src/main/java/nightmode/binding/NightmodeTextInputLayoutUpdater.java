/*
 * Links a Boolean stream to one text input layout, handing each unboxed value to the layout's
 * static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeTextInputLayout;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeTextInputLayoutUpdater<T> implements Action1<Boolean> {
    public final NightmodeTextInputLayout layout;

    @Override
    public final void call(final Boolean enabled) {
        // Null emissions fail at this check rather than later.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeTextInputLayout.applyNightModeTo(this.layout, enabled.booleanValue());
    }

    public NightmodeTextInputLayoutUpdater(NightmodeTextInputLayout layout) {
        this.layout = layout;
    }
}
