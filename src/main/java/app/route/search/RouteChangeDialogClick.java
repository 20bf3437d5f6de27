/*
 * Positive-button handler of the change-route dialog. It converts the tapped marker's map position
 * into a Location, then finds or creates a destination from that location and the marker's title
 * using the fragment's context. It selects that destination on the route selection fragment with
 * the flag set to true. The fragment is reached through the info-window listener that built the
 * dialog, so both act on the same fragment.
 */
package app.route.search;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.misc.CitsHelper;

import nl.talririx.fmcore.models.data.destinations.Destination;

public final class RouteChangeDialogClick implements DialogInterface.OnClickListener {
    public final RouteMarkerInfoClickListener listener;
    public final Marker marker;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Location location;
        Marker marker2 = this.marker;
        Intrinsics.checkNotNullExpressionValue(marker2, "marker");
        LatLng position = marker2.getPosition();
        Intrinsics.checkNotNullExpressionValue(position, "marker.position");
        location = AppUtils.Helpers.toLocation(position);
        // The context may be null if the fragment detached while the dialog was open; it is passed
        // on without a check.
        Context context = this.listener.fragment.getContext();
        Marker marker3 = this.marker;
        Intrinsics.checkNotNullExpressionValue(marker3, "marker");
        Destination findOrCreateDestination = CitsHelper.findOrCreateDestination(context, location, marker3.getTitle());
        RouteSelectFragment fragment = this.listener.fragment;
        // A null destination fails this check and throws before anything is selected.
        Intrinsics.checkNotNullExpressionValue(findOrCreateDestination, "newDestination");
        RouteSelectFragment.selectDestinationStatic(fragment, findOrCreateDestination, true);
    }

    public RouteChangeDialogClick(RouteMarkerInfoClickListener routeMarkerInfoClickListener, Marker marker2) {
        this.listener = routeMarkerInfoClickListener;
        this.marker = marker2;
    }
}
