/*
 * Handles taps on report markers during route selection. When the tapped report is a CITS parking,
 * it resets the start buttons and opens the parking detail activity for a result. The intent
 * carries the parking as mCitsParking, and as mDestination a destination found or created from the
 * marker's position and title. Taps on other report types, or while the fragment is not added, do
 * nothing.
 */
package app.route.search;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.map.marker3.MapController;
import app.misc.CitsHelper;

import nl.talririx.controllers.activities.citsParking.CitsParkingActivity_;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsParking;

public final class ParkingReportListener implements MapController.ReportMarkerListener {
    public final RouteSelectFragment fragment;

    public ParkingReportListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }

    @Override
    public final void onReportMarker(BaseReport baseReport, Marker marker) {
        // A fragment that is not added has no host to start an activity from, so the tap is
        // ignored.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (baseReport instanceof CitsParking) {
            RouteSelectFragment.triggerResetStartButtons(this.fragment);
            Fragment routeSelectFragment2 = this.fragment;
            Intent intent = new Intent(routeSelectFragment2.getContext(), CitsParkingActivity_.class);
            intent.putExtra("mCitsParking", baseReport);
            Context context = this.fragment.getContext();
            Intrinsics.checkNotNullParameter(marker, "marker");
            LatLng position = marker.getPosition();
            Intrinsics.checkNotNullExpressionValue(position, "marker.position");
            intent.putExtra("mDestination", CitsHelper.findOrCreateDestination(context, AppUtils.Helpers.toLocation(position), marker.getTitle()));
            // Request code 100 identifies this launch when its result is delivered back to the
            // fragment.
            routeSelectFragment2.startActivityForResult(intent, 100, null);
        }
    }
}
