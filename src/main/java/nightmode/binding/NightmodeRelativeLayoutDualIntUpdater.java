/*
 * Kotlin two-argument lambda that applies one of two integer colours to a relative layout through
 * a shared helper, chosen by the captured night flag.
 */
package nightmode.binding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.config.contract.AppUtils;

import nl.talririx.views.nightmode.NightmodeRelativeLayout;

public final class NightmodeRelativeLayoutDualIntUpdater extends Lambda implements Function2 {
    public final NightmodeRelativeLayout layout;
    public final boolean nightMode;

    public NightmodeRelativeLayoutDualIntUpdater(NightmodeRelativeLayout nightmodeRelativeLayout, boolean nightMode) {
        super(2);
        this.layout = nightmodeRelativeLayout;
        this.nightMode = nightMode;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Each argument must be a non-null Number; anything else throws before the helper runs.
        int dayTimeColor = ((Number) first).intValue();
        int nightTimeColor = ((Number) second).intValue();
        // Example: nightMode false with (5, 9) passes 5.
        AppUtils.Helpers.setBackgroundColorExt(this.layout, this.nightMode ? nightTimeColor : dayTimeColor);
        return Unit.INSTANCE;
    }
}
