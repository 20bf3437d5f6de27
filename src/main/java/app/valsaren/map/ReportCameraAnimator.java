/*
 * Moves the map camera to frame a report. Given a bottom padding, it builds a rectangle from the
 * report's location, plus its end location for a trajectory report, and animates the camera to fit
 * that rectangle at the current zoom. Nothing happens when the fragment is detached or the map
 * view or camera controller is missing. The result is always Unit.
 */
package app.valsaren.map;

import android.graphics.Rect;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.MapRectangle;
import com.valsaren.sdk.map.CameraPosition;
import com.valsaren.sdk.map.MapView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportCameraAnimator extends Lambda implements Function1 {
    public final ValsarenMapFragment fragment;
    public final BaseReport report;

    public ReportCameraAnimator(ValsarenMapFragment fragment, BaseReport report) {
        super(1);
        this.fragment = fragment;
        this.report = report;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number; anything else throws a ClassCastException.
        int bottomPadding = ((Number) o).intValue();
        if (fragment.isAdded()) {
            MapCoordinates location = AppUtils.Helpers.toMapCoordinates(report.getLocation());
            MapCoordinates location2;
            if (report.isBaseTrajectReport()) {
                location2 = AppUtils.Helpers.toMapCoordinates(report.asBaseTrajectReport().getEndLocation());
            } else {
                // A report without an end location gives a rectangle with both corners at the same
                // point.
                location2 = location;
            }

            MapRectangle boundingBox = new MapRectangle(location, location2);
            MapView mapView = fragment.mapView;
            if (mapView != null) {
                MapView.CameraController cameraController = mapView.getCameraController();
                if (cameraController != null) {
                    // Margins are 50 on the left, top and right. The bottom gets twice the given
                    // value, so 120 becomes 240.
                    Rect padding = new Rect(50, 50, 50, bottomPadding * 2);
                    CameraPosition cameraPosition = cameraController.getCameraPosition();
                    Intrinsics.checkNotNullExpressionValue(cameraPosition, "cameraPosition");
                    cameraController.animateCamera(cameraController.getCameraPositionForMapRectangle(boundingBox, 0.0F, 0.0F, padding, cameraPosition.getZoom()));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
