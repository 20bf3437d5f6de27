/*
 * Formats the parking timer's hours, minutes and seconds into a label. It writes the text into
 * either a separate time label or the main label, depending on the app variant. It returns Unit
 * and throws NullPointerException if any of the three strings is null.
 */
package app.ui;

import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.misc.AppVariant;

import nl.talririx.views.Parking4411DashboardView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class Parking4411TimeLabelAction extends Lambda implements Function3 {
    public final Parking4411DashboardView view;

    public Parking4411TimeLabelAction(Parking4411DashboardView parking4411DashboardView) {
        super(3);
        this.view = parking4411DashboardView;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        String hours = (String) obj;
        String minutes = (String) obj2;
        String seconds = (String) obj3;
        // The checks run in order hours, minutes, seconds, so the first null argument decides
        // which name appears in the exception.
        if (hours == null) {
            Intrinsics.checkNotNullParameter(null, "hours");
            throw null;
        } else if (minutes == null) {
            Intrinsics.checkNotNullParameter(null, "minutes");
            throw null;
        } else if (seconds != null) {
            // The string keeps a leading space. For example, "01", "05" and "09" give " 01:05:09".
            String fullTime = " " + hours + ":" + minutes + ":" + seconds;
            // With a separate time label, the time goes into parkingTimeLabel and the main label
            // shows only the active-parking text followed by a colon.
            if (AppVariant.hasSeparateTimeLabel()) {
                TextView parkingTimeLabel = (TextView) this.view.findCachedView(R.id.parkingTimeLabel);
                Intrinsics.checkNotNullExpressionValue(parkingTimeLabel, "parkingTimeLabel");
                parkingTimeLabel.setText(fullTime);
                NightmodeTextView label = (NightmodeTextView) this.view.findCachedView(R.id.label);
                Intrinsics.checkNotNullExpressionValue(label, "label");
                label.setText(this.view.getContext().getString(R.string.parking_action_active_common) + ":");
            } else {
                NightmodeTextView label2 = (NightmodeTextView) this.view.findCachedView(R.id.label);
                Intrinsics.checkNotNullExpressionValue(label2, "label");
                // Without a separate label, the time is formatted into the
                // parking_4411_active_label string resource as its argument.
                label2.setText(this.view.getContext().getString(R.string.parking_4411_active_label, fullTime));
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "seconds");
            throw null;
        }
    }
}
