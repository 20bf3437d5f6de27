/*
 * Rx action that notifies one nested scroll view of each night-mode flag by passing the unboxed
 * value to its static change handler.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeNestedScrollView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeNestedScrollViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeNestedScrollView view;

    @Override
    public final void call(final Boolean enabled) {
        // A null flag throws here instead.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeNestedScrollView.onNightModeChanged(this.view, enabled.booleanValue());
    }

    public NightmodeNestedScrollViewUpdater(NightmodeNestedScrollView view) {
        this.view = view;
    }
}
