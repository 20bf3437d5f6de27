/*
 * Kotlin two-argument lambda that sets a relative layout's background to one of two drawables,
 * chosen by the night flag captured at construction.
 */
package nightmode.binding;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import nl.talririx.views.nightmode.NightmodeRelativeLayout;

public final class NightmodeRelativeLayoutBackgroundUpdater extends Lambda implements Function2 {
    public final NightmodeRelativeLayout layout;
    public final boolean nightMode;

    public NightmodeRelativeLayoutBackgroundUpdater(NightmodeRelativeLayout nightmodeRelativeLayout, boolean nightMode) {
        super(2);
        this.layout = nightmodeRelativeLayout;
        this.nightMode = nightMode;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Drawable dayTime = (Drawable) first;
        Drawable nightTime = (Drawable) second;
        // A null in either slot throws from the library check, naming that parameter, so callers
        // must supply both drawables.
        if (dayTime == null) {
            Intrinsics.checkNotNullParameter(null, "dayTime");
            throw null;
        }
        if (nightTime == null) {
            Intrinsics.checkNotNullParameter(null, "nightTime");
            throw null;
        }
        // Example: nightMode true with (A, B) sets B; false sets A.
        this.layout.setBackground(this.nightMode ? nightTime : dayTime);
        return Unit.INSTANCE;
    }
}
