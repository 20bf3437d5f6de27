/*
 * Runnable that shows the unknown-location label on ParkingSessionDetailsFragment when the given
 * parking location is null and hides it otherwise. This is the same rule onViewCreated applies
 * when the view is first built.
 */
package app.parking.location;

import android.view.View;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Location;

public final class UnknownLocationRunnable implements Runnable {
    public final ParkingSessionDetailsFragment fragment;
    public final Parking4411Location location;

    public UnknownLocationRunnable(ParkingSessionDetailsFragment parkingSessionDetailsFragment, Parking4411Location parking4411Location) {
        this.fragment = parkingSessionDetailsFragment;
        this.location = parking4411Location;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.fragment.findCachedView(R.id.unknownLocationError);
        // Unlike onViewCreated, this requires the label to exist, and it throws if the fragment
        // has no view when it runs.
        Intrinsics.checkExpressionValueIsNotNull(textView, "unknownLocationError");
        textView.setVisibility(this.location == null ? View.VISIBLE : View.GONE);
    }
}
