/*
 * Rx action forwarding each emitted Boolean to the progress bar's static change handler for the
 * one progress bar held.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeProgressbar;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeProgressbarUpdater<T> implements Action1<Boolean> {
    public final NightmodeProgressbar progressbar;

    @Override
    public final void call(final Boolean enabled) {
        // Null flags are rejected with the library exception before the handler runs.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeProgressbar.onNightModeChanged(this.progressbar, enabled);
    }

    public NightmodeProgressbarUpdater(NightmodeProgressbar progressbar) {
        this.progressbar = progressbar;
    }
}
