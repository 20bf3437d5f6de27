/*
 * Rx action bound to one radio group; on each Boolean it calls the group's static change handler
 * with the unboxed value.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeRadioGroup;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeRadioGroupUpdater<T> implements Action1<Boolean> {
    public final NightmodeRadioGroup group;

    @Override
    public final void call(final Boolean enabled) {
        // Throws if the emitted value is null.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeRadioGroup.onNightModeChanged(this.group, enabled.booleanValue());
    }

    public NightmodeRadioGroupUpdater(NightmodeRadioGroup group) {
        this.group = group;
    }
}
