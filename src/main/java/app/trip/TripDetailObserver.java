package app.trip;

import androidx.lifecycle.Observer;
import app.animation.TripTextFormatterKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripDetailActivity;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for the detail screen's trip LiveData: stores the trip, redraws the map, then fills the
 * text views.
 */
public final class TripDetailObserver implements Observer<Trip> {
    public final TripDetailActivity activity;

    public TripDetailObserver(TripDetailActivity activity) {
        this.activity = activity;
    }

    @Override // Observer
    public void onChanged(Trip o) {
        Trip trip = (Trip) o;
        // The trip is stored before onMapReady runs so the map redraw sees the new value.
        TripDetailActivity.setTrip(this.activity, trip);
        TripDetailActivity tripDetailActivity = this.activity;
        tripDetailActivity.onMapReady(TripDetailActivity.getMap(tripDetailActivity));
        Trip tripNow = TripDetailActivity.getTrip(this.activity);
        // A null trip (deleted or missing id) still updates the map but leaves the text views
        // unchanged.
        if (tripNow != null) {
            NightmodeTextView nightmodeTextView = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailFromToTextView);
            // Null check on the looked-up view; a missing view id in the layout fails here with
            // that name.
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "activityTripDetailFromToTextView");
            nightmodeTextView.setText(TripTextFormatterKt.formatRoute(tripNow, this.activity));
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailDistanceTextView);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView2, "activityTripDetailDistanceTextView");
            nightmodeTextView2.setText(TripTextFormatterKt.formatDistance(tripNow, this.activity));
            NightmodeTextView nightmodeTextView3 = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailRoutestartAdressTextview);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView3, "activityTripDetailRoutestartAdressTextview");
            nightmodeTextView3.setText(tripNow.startAddress);
            NightmodeTextView nightmodeTextView4 = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailRoutesStartEndTimeTextView);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView4, "activityTripDetailRoutesStartEndTimeTextView");
            nightmodeTextView4.setText(TripTextFormatterKt.formatTimeRange(tripNow, this.activity));
            NightmodeTextView nightmodeTextView5 = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailRouteEndAdressTextview);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView5, "activityTripDetailRouteEndAdressTextview");
            nightmodeTextView5.setText(tripNow.endAddress);
            NightmodeTextView nightmodeTextView6 = (NightmodeTextView) this.activity.findViewById(R.id.activityTripDetailDurationTextview);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView6, "activityTripDetailDurationTextview");
            nightmodeTextView6.setText(TripTextFormatterKt.formatDuration(tripNow, this.activity));
        }
    }
}
