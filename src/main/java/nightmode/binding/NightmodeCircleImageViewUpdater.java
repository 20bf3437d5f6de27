/*
 * Rx action holding one circular image view and passing every emitted night-mode flag to that
 * view's static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeCircleImageView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeCircleImageViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeCircleImageView view;

    @Override
    public final void call(final Boolean enabled) {
        // The flag must be non-null; the library check throws otherwise, before unboxing.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeCircleImageView.applyNightmodeTo(this.view, enabled.booleanValue());
    }

    public NightmodeCircleImageViewUpdater(NightmodeCircleImageView view) {
        this.view = view;
    }
}
