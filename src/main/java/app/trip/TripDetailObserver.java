/*
 * Handles each Trip emitted to the trip detail screen. It first stores the trip on the activity,
 * then calls the activity's onMapReady with the map it already holds. It then fills the screen's
 * labels from the trip read back from the activity. Route, distance, time range and duration text
 * come from TripTextFormatterKt, while the two addresses are shown as stored. Storing the trip
 * before onMapReady means that call runs after the activity already holds the new trip.
 */
package app.trip;

import androidx.lifecycle.Observer;
import app.animation.TripTextFormatterKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripDetailActivity;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TripDetailObserver implements Observer<Trip> {
    public final TripDetailActivity activity;

    public TripDetailObserver(TripDetailActivity activity) {
        this.activity = activity;
    }

    @Override // Observer
    public void onChanged(Trip o) {
        Trip trip = (Trip) o;
        // Stored even when null, for example when a lookup by id finds no row. This replaces
        // whatever trip the activity held before.
        TripDetailActivity.setTrip(this.activity, trip);
        TripDetailActivity tripDetailActivity = this.activity;
        // Passes the activity's current map, which may still be null if no map has been delivered.
        // The value is forwarded unchanged.
        tripDetailActivity.onMapReady(TripDetailActivity.getMap(tripDetailActivity));
        Trip tripNow = TripDetailActivity.getTrip(this.activity);
        // Read back from the activity instead of using the parameter. A null emission skips every
        // label below, so the labels keep their previous text.
        if (tripNow != null) {
            NightmodeTextView fromToText = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailFromToTextView);
            // findViewById returns null when the layout has no view with this id, and this check
            // then throws at once instead of failing at setText.
            Intrinsics.checkNotNullExpressionValue(fromToText, "activityTripDetailFromToTextView");
            fromToText.setText(TripTextFormatterKt.formatRoute(tripNow, this.activity));
            NightmodeTextView distanceText = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailDistanceTextView);
            Intrinsics.checkNotNullExpressionValue(distanceText, "activityTripDetailDistanceTextView");
            distanceText.setText(TripTextFormatterKt.formatDistance(tripNow, this.activity));
            NightmodeTextView startAddressText = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailRoutestartAdressTextview);
            Intrinsics.checkNotNullExpressionValue(startAddressText, "activityTripDetailRoutestartAdressTextview");
            // Addresses are shown exactly as stored. A null address sets null text, which a
            // TextView displays as empty.
            startAddressText.setText(tripNow.startAddress);
            NightmodeTextView timeRangeText = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailRoutesStartEndTimeTextView);
            Intrinsics.checkNotNullExpressionValue(timeRangeText, "activityTripDetailRoutesStartEndTimeTextView");
            // The start and end times are formatted together as one range string, using the
            // activity for context.
            timeRangeText.setText(TripTextFormatterKt.formatTimeRange(tripNow, this.activity));
            NightmodeTextView endAddressText = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailRouteEndAdressTextview);
            Intrinsics.checkNotNullExpressionValue(endAddressText, "activityTripDetailRouteEndAdressTextview");
            endAddressText.setText(tripNow.endAddress);
            NightmodeTextView durationText = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailDurationTextview);
            Intrinsics.checkNotNullExpressionValue(durationText, "activityTripDetailDurationTextview");
            durationText.setText(TripTextFormatterKt.formatDuration(tripNow, this.activity));
        }
    }
}
