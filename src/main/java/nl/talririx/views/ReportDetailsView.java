/*
 * Shows the details of one map report in a bottom sheet and marks that report on the shared Google
 * map. setup() stores the map controller and the sheet and registers this view for map clicks,
 * marker taps, ready events and map loading, then hides the sheet. A marker tap reaches
 * showReport() through onReportMarker(). showReport() picks a view holder by report kind and binds
 * it into the scroll view. It swaps the previous map marker or polyline for new ones, records a
 * point or bounds, and expands the sheet or moves the camera. A report that arrives before the map
 * has loaded is parked in the report field and replayed by onMapLoaded(). Map clicks, close
 * buttons and ready events hide the sheet unless detailMode is set.
 */
package nl.talririx.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;

import app.core.AppUtilsKt;
import app.config.contract.AppUtils;
import app.report.util.ReportExtensionsKt;
import app.permission.PermissionHelper;
import app.report.detail.view.AvgSpeedCheckViewHolder;
import app.report.detail.view.HotspotViewHolder;
import app.report.detail.view.IncidentViewHolder;
import app.report.detail.view.LbaViewHolder;
import app.report.detail.view.WelreNixViewHolder;
import app.report.detail.view.GalbeZoViewHolder;
import app.report.detail.view.TrafficJamViewHolder;
import app.report.share.ReportShareFragment;
import app.map.marker3.MapController;
import app.ui.ReportDetailsSheetCallback;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.sharing.SharingActivity_;
import nl.talririx.controllers.activities.webview.WebviewActivity;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.models.data.cits.CitsParking;
import nl.talririx.views.nightmode.NightmodeLinearLayout;

/**
 * Bottom-sheet view that shows one report's details and draws its marker or route on the shared
 * map. Field names of the view holders do not match their types: welreNixLayout holds a
 * GalbeZoViewHolder, radarLayout a TrafficJamViewHolder, and so on.
 */
public class ReportDetailsView extends NightmodeLinearLayout implements GoogleMap.OnMapClickListener, MapController.ReportMarkerListener, MapController.ReadyListener, GoogleMap.OnMapLoadedCallback, View.OnClickListener {

    /**
     * Assigned only in setup(); the listeners are registered there too, after the fields are set,
     * so the callbacks never see it unset, while showReport() checks for null itself.
     */
    public MapController mapCameraController;

    public BottomSheetBehavior bottomSheet;

    /**
     * Set for single-point reports and cleared for trajectory reports; updateCamera() checks it
     * before bounds.
     */
    public LatLng position;

    /**
     * Covers every point of the current trajectory report; null for single-point reports.
     */
    public LatLngBounds bounds;

    /**
     * Map objects owned by the report on display; both are removed before new ones are added, so
     * the map holds at most one of each from this view.
     */
    public Marker marker;

    public Polyline polyline;

    /**
     * Holds only a report requested before the map loaded; a newer early request overwrites an
     * older one.
     */
    public BaseReport report;

    public HotspotViewHolder hazardLayout;

    public GalbeZoViewHolder welreNixLayout;

    public WelreNixViewHolder alraRexLayout;

    public TrafficJamViewHolder radarLayout;

    public IncidentViewHolder trafficJamLayout;

    public AvgSpeedCheckViewHolder parkingLayout;

    public LbaViewHolder websiteLayout;

    public ScrollView scrollView;

    /**
     * When true, the sheet cannot be dismissed by clicks, close buttons are hidden, the camera
     * jumps instead of animating, and map padding follows the sheet size.
     */
    public boolean detailMode = false;

    public boolean mapLoaded = false;

    public ReportDetailsView(Context context) {
        super(context);
        initLayouts();
    }

    public ReportDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayouts();
    }

    /**
     * Builds every view holder once with this view as parent; only the scroll view becomes a child
     * here, and showReport() swaps the bound holder's itemView into it.
     */
    public final void initLayouts() {
        welreNixLayout = new GalbeZoViewHolder(this);
        alraRexLayout = new WelreNixViewHolder(this);
        radarLayout = new TrafficJamViewHolder(this);
        trafficJamLayout = new IncidentViewHolder(this);
        parkingLayout = new AvgSpeedCheckViewHolder(this);
        hazardLayout = new HotspotViewHolder(this);
        websiteLayout = new LbaViewHolder(this);

        scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView);
    }

    /**
     * Call once before showReport(); until then showReport() returns without effect.
     */
    public void setup(MapController cameraHandler, BottomSheetBehavior bottomSheet, int contentId, boolean detailMode) {
        this.mapCameraController = cameraHandler;
        this.bottomSheet = bottomSheet;
        this.detailMode = detailMode;
        if (detailMode) {
            // Initial padding under the same key that the layout listener in showReport() later
            // passes: portrait passes 150 as the second value, landscape 200 as the first.
            if (AppUtils.Helpers.isPortrait(getContext()))
                mapCameraController.putPadding("ReportDetailsView1", 0, 150, 0, 0);
            else
                mapCameraController.putPadding("ReportDetailsView1", 200, 0, 0, 0);
        }
        mapCameraController.mapClickListeners.add(this);
        mapCameraController.reportMarkerListeners.add(this);
        mapCameraController.readyListeners.add(this);

        // A map that already exists counts as loaded, so mapLoaded turns true now instead of on a
        // later callback.
        if (mapCameraController.googleMap != null) {
            onMapLoaded();
        } else {
            mapCameraController.mapLoadedCallbacks.add(this);
        }

        this.bottomSheet.setHideable(true);
        this.bottomSheet.setSkipCollapsed(true);
        ReportDetailsSheetCallback sheetBehaviorCallback =
                new ReportDetailsSheetCallback(this);
        setFocusable(true);
        this.bottomSheet.setBottomSheetCallback(sheetBehaviorCallback);
        // The sheet starts hidden; showReport() is what expands it.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The sharing itself runs inside the permission callback, which returns Unit.INSTANCE because
     * it is a Kotlin function type.
     */
    public final void shareReport(final BaseReport report) {
        PermissionHelper.INSTANCE.requestPermissions((BaseActivity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},  (permissions, grantResults) -> {
            AppUtils.Helpers.logEvent("Detail - Delen");
            Context context = getContext();
            SharingActivity_.IntentBuilder builder = SharingActivity_.intentBuilder(getContext());
            builder.sharingType(1);
            // The bundle for the share screen is passed under the "sharingData" extra with sharing
            // type 1; FLAG_ACTIVITY_NEW_TASK is set on the intent before it is started.
            Bundle sharingData = ReportShareFragment.newInstance(report);
            builder.get().putExtra("sharingData", sharingData);
            builder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(builder.get());
            return Unit.INSTANCE;
        });
    }

    public void showReport(BaseReport r) {
        if (mapCameraController == null || bottomSheet == null) {
            return;
        }
        // Before the map loads, the report is only stored; onMapLoaded() calls back into this
        // method with it.
        if (!mapLoaded) {
            this.report = r;
            return;
        }
        bounds = null;
        position = null;
        // The previous holder's itemView is removed first, since a view can have only one parent.
        scrollView.removeAllViews();
        View reportView = null;
        // The first matching test wins, so a report that matches more than one kind is shown by
        // the earliest branch; marker and polyline handling below is decided separately.
        if (r.isGalbeZo()) {
            welreNixLayout.bind(r.asGalbeZo(), v -> shareReport(r.asGalbeZo()));
            if (welreNixLayout.closeButton != null)
                welreNixLayout.closeButton.setOnClickListener(this);
            welreNixLayout.setCloseButtonHidden(detailMode);
            reportView = welreNixLayout.itemView;
        } else if (r.isAvgSpeedCheck()) {
            parkingLayout.bind(r.asAvgSpeedCheck(), v -> shareReport(r.asAvgSpeedCheck()));
            if (parkingLayout.closeButton != null)
                parkingLayout.closeButton.setOnClickListener(this);
            parkingLayout.setCloseButtonHidden(detailMode);
            reportView = parkingLayout.itemView;
        } else if (r.isIncident()) {
            trafficJamLayout.bind(r.asIncident(), v -> shareReport(r.asIncident()));
            if (trafficJamLayout.closeButton != null)
                trafficJamLayout.closeButton.setOnClickListener(this);
            trafficJamLayout.setCloseButtonHidden(detailMode);
            reportView = trafficJamLayout.itemView;

        } else if (r.isWelreNix()) {
            alraRexLayout.bind(r.asWelreNix(), v -> shareReport(r.asWelreNix()));
            if (alraRexLayout.closeButton != null)
                alraRexLayout.closeButton.setOnClickListener(this);
            alraRexLayout.setCloseButtonHidden(detailMode);
            reportView = alraRexLayout.itemView;

        } else if (r.isTrafficJam()) {
            radarLayout.bind(r.asTrafficJam(), v -> shareReport(r.asTrafficJam()));
            if (radarLayout.closeButton != null)
                radarLayout.closeButton.setOnClickListener(this);
            radarLayout.setCloseButtonHidden(detailMode);
            reportView = radarLayout.itemView;
        } else if (r.isLbaCoordinateExt()) {
            // The LBA action opens the parent LBA's URL, in an external viewer when
            // isOpenExternal() is true and otherwise in WebviewActivity; with a null or empty URL
            // nothing happens.
            websiteLayout.bind(r.asLbaCoordinateExt(), v -> {
                final Lba baseLba = r.asLbaCoordinateExt().getParentLba();
                final String baseUrl = baseLba.getUrl();
                if (!TextUtils.isEmpty(baseUrl)) {
                    Intent intent;
                    if (baseLba.isOpenExternal()) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
                        getContext().startActivity(intent);
                    } else {
                        intent = WebviewActivity.createIntent(getContext(), baseUrl, r.asLbaCoordinateExt(), "voorgrond", false);
                        getContext().startActivity(intent);
                    }
                }
            });
            if (websiteLayout.closeButton != null)
                websiteLayout.closeButton.setOnClickListener(this);
            websiteLayout.setCloseButtonHidden(detailMode);
            reportView = websiteLayout.itemView;
        } else if (r.isPoliceHotspot()) {
            // Police hotspots get an empty action, so their holder has nothing to share.
            hazardLayout.bind(r.asPoliceHotspot(),v->{});
            if (hazardLayout.closeButton != null)
                hazardLayout.closeButton.setOnClickListener(this);
            hazardLayout.setCloseButtonHidden(detailMode);
            reportView = hazardLayout.itemView;
        }
        View view = reportView;
        if (view != null) {
            if (detailMode) {
                // After each layout, portrait passes the card height as the last padding value and
                // landscape passes its width as the first; e.g. a portrait card laid out from top
                // 0 to bottom 600 gives putPadding(key, 0, 0, 0, 600).
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> mapCameraController.putPadding("ReportDetailsView1", AppUtils.Helpers.isPortrait(getContext()) ? 0 : Math.abs(right - left), 0, 0, AppUtils.Helpers.isPortrait(getContext()) ? Math.abs(bottom - top) : 0));
            }
            scrollView.addView(view);
        }


        // Old map objects go before new ones are added, even when the new report draws nothing.
        if (marker != null) {
            marker.remove();
            marker = null;
        }

        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }

        // Every trajectory point is added both to the line and to the bounds;
        // LatLngBounds.Builder.build() throws IllegalStateException when no point was included.
        if (r.isBaseTrajectReport()) {
            PolylineOptions lineOptions = new PolylineOptions();

            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

            for (LatLng latLng : r.asBaseTrajectReport().getPoints()) {
                boundsBuilder.include(latLng);
                lineOptions.add(latLng);
            }

            // Average speed checks are drawn blue, every other trajectory red.
            lineOptions.color(r.isAvgSpeedCheck() ? Color.BLUE : Color.RED);
            polyline = mapCameraController.googleMap != null ? mapCameraController.googleMap.addPolyline(lineOptions) : null;
            bounds = boundsBuilder.build();
        } else {
            position = AppUtils.Helpers.toLatLng(r.getLocation());
        }

        // An already expanded sheet does not change state, so the camera is moved here after 250
        // ms; otherwise the sheet is expanded and updateCamera() is not called from this method.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            postDelayed(this::updateCamera, 250);
        } else {
            if (detailMode) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        MarkerOptions markerOptions = AppUtilsKt.createReportMarker(r, getContext());
        // CitsParking reports and marker options without a position get no marker; without a map
        // the field keeps its value, which is null after the removal above.
        if (!(r instanceof CitsParking) && markerOptions != null && markerOptions.getPosition() != null) {
            marker = mapCameraController.googleMap != null ? mapCameraController.googleMap.addMarker(markerOptions) : marker;
        }
    }

    /**
     * A point wins over bounds, and with neither set nothing moves. Detail mode jumps to zoom 16
     * or fits the bounds with 150 px padding; otherwise the camera animates over 500 ms, and
     * newLatLng keeps the current zoom.
     */
    public final void updateCamera() {
        if (position != null) {
            if (detailMode) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(position, 16.0F);
                GoogleMap googleMap = mapCameraController.googleMap;
                if (googleMap != null) {
                    googleMap.moveCamera(update);
                } else {
                    // No map yet: keep the update on the controller
                    mapCameraController.pendingCameraUpdate = update;
                }
            } else {
                mapCameraController.animateCameraTimed(CameraUpdateFactory.newLatLng(position), 500);
            }
        } else if (bounds != null) {
            if (detailMode) {
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                GoogleMap googleMap = mapCameraController.googleMap;
                if (googleMap != null) {
                    googleMap.moveCamera(update);
                } else {
                    // No map yet: keep the update on the controller
                    mapCameraController.pendingCameraUpdate = update;
                }
            } else {
                mapCameraController.animateCameraTimed(CameraUpdateFactory.newLatLngBounds(bounds, 150), 500);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Close buttons hide the sheet only outside detail mode and not while the sheet is
        // settling, so a running transition is not overridden.
        if (!detailMode && bottomSheet.getState() != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (!detailMode && bottomSheet.getState() != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onReportMarker(BaseReport report, Marker marker) {
        // CITS reports and CitsParking are ignored, so tapping their markers leaves the sheet as
        // it is.
        if (!ReportExtensionsKt.isCitsBaseReport(report) && (!(report instanceof CitsParking))) {
            showReport(report);
        }

    }

    @Override
    public void onReady() {
        // Same hiding rule as onClick() and onMapClick().
        if (!detailMode && bottomSheet.getState() != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before replaying so that showReport() gets past its guard instead of
        // storing the report again.
        mapLoaded = true;
        if (report != null) {
            showReport(report);
        }
    }
}
