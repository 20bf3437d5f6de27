/*
 * Three-argument callback that joins the hours, minutes and seconds strings with colons and writes
 * the result into the active session time view; for example 01, 05 and 09 give 01:05:09.
 */
package parking.ui;

import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.parking.ParkingSettingsNormalLayout;

public final class ParkingTimeTextLambda extends Lambda
        implements Function3 {

    public final ParkingSettingsNormalLayout layout;

    public ParkingTimeTextLambda(ParkingSettingsNormalLayout layout) {
        super(3);
        this.layout = layout;
    }

    public final Object invoke(Object first, Object second, Object third) {
        String hours = (String) first;
        String minutes = (String) second;
        String seconds = (String) third;
        TextView activeParkingSessionTime = (TextView) this.layout.findCachedView(R.id.activeParkingSessionTime);
        // Nothing is written when the view is not found in the layout's cache.
        if (activeParkingSessionTime != null) {
            // The String on the left makes each ':' char append as text rather than add
            // numerically.
            activeParkingSessionTime.setText(hours + ':' + minutes + ':' + seconds);
        }
        return Unit.INSTANCE;
    }
}
