/*
 * Sets up the map for sharing one report. It adds the report's marker and pads the bottom of the
 * map by the measured height of the report view. A trajectory report gets its camera fitted to its
 * points and its line drawn. Any other report is centred on its location at zoom 14. After 250 ms
 * it posts a ReportSnapshotRequest, which takes a map snapshot and hands it to
 * ReportShareCallback. Both later steps read the fragment and map held here.
 */
package app.report.share;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.main.MapUtils;
import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportMapSetup extends Lambda implements Function3 {
    public final ReportShareFragment fragment;
    public final GoogleMap map;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The three arguments arrive in the order report, context, report view and are cast
        // directly, so any other order or type throws ClassCastException.
        BaseReport safeBaseReport = (BaseReport) o;
        Context safeContext = (Context) o1;
        View safeReportView = (View) o2;
        this.map.addMarker(MapUtils.createReportMarker(safeBaseReport, safeContext));
        // Bottom padding equal to the report view's measured height keeps the camera's fitted area
        // out of that bottom strip; an unmeasured view gives 0 and no padding.
        this.map.setPadding(0, 0, 0, safeReportView.getMeasuredHeight());
        if (safeBaseReport.isBaseTrajectReport()) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            Iterable points = safeBaseReport.asBaseTrajectReport().getPoints();
            // Records whether the builder got any point. LatLngBounds.Builder.build() throws
            // IllegalStateException when nothing was included, and that case must be told apart
            // from the layout failure below.
            boolean hasPoints = false;
            if (points != null) {
                for (LatLng point : (Iterable<LatLng>) points) {
                    builder.include(point);
                    hasPoints = true;
                }
            }
            try {
                // The 150 is padding in pixels around the bounds. Both an empty builder and a map
                // that is not yet laid out throw IllegalStateException here, and the catch handles
                // both. With no points the catch does nothing and the camera stays where it was.
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
            } catch (IllegalStateException e) {
                // Map not laid out yet: pass the screen size explicitly
                if (hasPoints) {
                    GoogleMap googleMap = this.map;
                    // This repeats the build() call, so it runs only when at least one point
                    // was included.
                    LatLngBounds bounds = builder.build();
                    Resources resources = this.fragment.getResources();
                    // Width and height come from the display metrics, so the bounds are fitted to
                    // the whole screen size rather than to the map view's own size.
                    int widthPixels = resources.getDisplayMetrics().widthPixels;
                    Resources heightResources = this.fragment.getResources();
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, widthPixels, heightResources.getDisplayMetrics().heightPixels, 150));
                }
            }
            // Falls back to a plain polyline, 14 px wide in the delay_small colour, when MapUtils
            // gives no styled one. Without points no polyline is drawn.
            if (points == null) {
                // No line to draw.
            } else if (MapUtils.createTrajectPolyline(safeBaseReport.asBaseTrajectReport(), safeContext) != null) {
                // createTrajectPolyline is called once for the null test and again here, so each
                // call builds its own options object.
                this.map.addPolyline(MapUtils.createTrajectPolyline(safeBaseReport.asBaseTrajectReport(), safeContext));
            } else {
                this.map.addPolyline(new PolylineOptions().addAll(safeBaseReport.asBaseTrajectReport().getPoints())
                        .color(this.fragment.getResources().getColor(R.color.delay_small))
                        .width(14.0F));
            }
        } else {
            Location location = safeBaseReport.getLocation();
            // Single-location reports are centred at a fixed zoom of 14 and get no bounds or
            // padding fit.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(location != null ? AppUtils.Helpers.toLatLng(location) : null, 14.0F));
        }
        // The request keeps this setup, the report and the context, so the later snapshot callback
        // can reach the fragment, map and report after the delay.
        MapUtils.postDelayedOnMainThread(250L, new ReportSnapshotRequest(this, safeBaseReport, safeContext));
        return Unit.INSTANCE;
    }

    public ReportMapSetup(ReportShareFragment fragment, GoogleMap map) {
        // Arity 3 matches the three-argument invoke.
        super(3);
        this.fragment = fragment;
        this.map = map;
    }
}
