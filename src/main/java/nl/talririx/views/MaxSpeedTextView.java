/*
 * A night-mode text view that shows the speed from a SpeedAlertManager.SpeedInfo and passes that
 * info's warning flag to setOverrideTextColor.
 */
package nl.talririx.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.welrenix.alert.SpeedAlertManager;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class MaxSpeedTextView extends NightmodeTextView {

    public MaxSpeedTextView(Context context) {
        // Mask 2 makes the marker constructor pass null for attrs.
        this(context, null, 2, null);
    }

    public MaxSpeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public MaxSpeedTextView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateSpeed(SpeedAlertManager.SpeedInfo result) {
        if (result == null) {
            Intrinsics.checkNotNullParameter(null, "result");
            throw null;
        }
        // With no speed the view becomes INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        if (result.speed == null) {
            this.setText("");
            this.setVisibility(View.INVISIBLE);
        } else {
            // Concatenating with an empty string turns the speed into text, so a value of 50 shows
            // as 50.
            this.setText("" + result.speed);
            this.setVisibility(View.VISIBLE);
        }

        this.setOverrideTextColor(result.warning);
    }
}
