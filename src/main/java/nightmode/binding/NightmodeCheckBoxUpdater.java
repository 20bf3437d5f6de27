/*
 * Subscribes a single check box to a Boolean stream, applying each emitted value through the check
 * box's static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeCheckBox;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeCheckBoxUpdater<T> implements Action1<Boolean> {
    public final NightmodeCheckBox box;

    @Override
    public final void call(final Boolean enabled) {
        // Rejects null before unboxing, throwing the library's check exception.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeCheckBox.applyNightmodeTo(this.box, enabled.booleanValue());
    }

    public NightmodeCheckBoxUpdater(NightmodeCheckBox box) {
        this.box = box;
    }
}
