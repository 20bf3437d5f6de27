/*
 * Rx action bound to one scroll view, forwarding each emitted flag to the scroll view's static
 * change handler.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeScrollView;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeScrollViewUpdater<T> implements Action1<Boolean> {
    public final NightmodeScrollView view;

    @Override
    public final void call(final Boolean enabled) {
        // Null values throw from this check before unboxing could fail.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeScrollView.onNightModeChanged(this.view, enabled.booleanValue());
    }

    public NightmodeScrollViewUpdater(NightmodeScrollView view) {
        this.view = view;
    }
}
