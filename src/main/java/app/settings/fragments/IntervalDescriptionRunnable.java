/*
 * Runs when an interval is picked in the parking settings list. It stores the chosen number of
 * minutes in preferences, then rewrites the notification description so it names the matching
 * interval label in lower case.
 */
package app.settings.fragments;

import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

public final class IntervalDescriptionRunnable implements Runnable {
    public final ParkingSettingsFragment parkingSettings;

    public final long intervalMinutes;

    public IntervalDescriptionRunnable(ParkingSettingsFragment parkingSettings, long intervalMinutes) {
        this.parkingSettings = parkingSettings;

        this.intervalMinutes = intervalMinutes;
    }

    @Override
    public final void run() {
        // The preference is written before the text is updated.
        ParkingSettingsFragment.saveInterval(parkingSettings, this.intervalMinutes);

        TextView textView = (TextView) parkingSettings.getCachedView(R.id.notificationDescriptionText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "notificationDescriptionText");
        String description = parkingSettings.getString(R.string.parking_4411_notification_settings_description);
        String label = ParkingSettingsFragment.formatInterval(parkingSettings, this.intervalMinutes);
        // Only 15, 30, 60 and 120 have labels; any other value formats the description with an
        // empty string. For example, 30 inserts the 30-minute label in lower case.
        CharSequence format = String.format(description, Arrays.copyOf(new Object[]{label != null ? label.toLowerCase() : null}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
        textView.setText(format);
    }
}
