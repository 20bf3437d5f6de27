/*
 * Kotlin two-argument lambda that sets an edit text's background to one of two drawables, chosen
 * by the day flag captured at construction.
 */
package nightmode.binding;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import nl.talririx.views.nightmode.NightmodeEditText;

public final class NightmodeEditTextDrawableUpdater extends Lambda implements Function2 {
    public final boolean isDay;
    public final NightmodeEditText text;

    public NightmodeEditTextDrawableUpdater(NightmodeEditText nightmodeEditText, boolean isDay) {
        super(2);
        this.text = nightmodeEditText;
        this.isDay = isDay;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Drawable dayTimeDrawable = (Drawable) first;
        Drawable nightTimeDrawable = (Drawable) second;
        // Both drawables must be non-null even though only one is used; a null in either throws
        // from the library check, naming that parameter.
        if (dayTimeDrawable == null) {
            Intrinsics.checkNotNullParameter(null, "dayTimeDrawable");
            throw null;
        }
        if (nightTimeDrawable == null) {
            Intrinsics.checkNotNullParameter(null, "nightTimeDrawable");
            throw null;
        }
        // Example: isDay false with (A, B) sets B.
        this.text.setBackground(this.isDay ? dayTimeDrawable : nightTimeDrawable);
        return Unit.INSTANCE;
    }
}
