/*
 * Rx action that passes each emitted Boolean, unboxed, to the chronometer's static text-colour
 * routine for the one chronometer held.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeChronometer;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeChronometerUpdater<T> implements Action1<Boolean> {
    public final NightmodeChronometer chronometer;

    @Override
    public final void call(final Boolean enabled) {
        // A null emission throws before the chronometer is touched.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeChronometer.applyTextColor(this.chronometer, enabled.booleanValue());
    }

    public NightmodeChronometerUpdater(NightmodeChronometer chronometer) {
        this.chronometer = chronometer;
    }
}
