/*
 * Concrete camera management screen built on WelreNixMapFragment and wired through the
 * AndroidAnnotations view-changed notifier. onCreate registers this fragment on its own notifier
 * and creates the details panel, onCreateView inflates the layout and keeps its root, and
 * onViewCreated fires the notifier, which calls onViewChanged. That method binds the base class's
 * view fields, installs the mute and share toolbar actions, configures and adds the map fragment,
 * registers the map listeners and attaches the details panel to the header and footer layouts.
 * onDestroyView drops the view references again.
 */
package app.settings.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.state.LocationState;
import app.map.marker3.MapController;
import app.map.overlay3.MapState;
import app.map.fragment.MapFragment;
import app.ui.menu.ToolbarMenuHelper;
import app.reports.details.ReportDetailsView2;
import app.reports.details.ReportDetailsViewImpl;

import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.views.road.RoadInfoView;

public final class WelreNixManageFragment extends WelreNixMapFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; notifyViewChanged in onViewCreated calls
     * them with this fragment as the view source.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Inflated layout root: set in onCreateView, cleared in onDestroyView, and null outside that
     * window.
     */
    public View rootView;

    /**
     * Returns a builder whose build() creates a WelreNixManageFragment carrying the builder's
     * arguments.
     */
    public static FlitspaalbeheerBuilder builder() {
        return new FlitspaalbeheerBuilder();
    }

    /**
     * Lookups go through rootView, so before onCreateView or after onDestroyView every id resolves
     * to null.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while the base class is created, then restore the previous one
        OnViewChangedNotifier lifecycleInjector = this.injector;
        // replaceNotifier returns the notifier that was current before, which is put back after
        // super.onCreate.
        OnViewChangedNotifier lifecycleInjector2 = OnViewChangedNotifier.replaceNotifier(lifecycleInjector);
        // Registers this fragment on the notifier just installed, so its onViewChanged runs when
        // onViewCreated notifies.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // The details panel is created before any view exists; its views are attached later in
        // onViewChanged.
        this.infoPanel = new ReportDetailsViewImpl(getActivity());
        new ToolbarMenuHelper(getActivity());
        super.onCreate(bundle);
        OnViewChangedNotifier lifecycleInjector3 = OnViewChangedNotifier.replaceNotifier(lifecycleInjector2);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.setting_flitspaalbeheer, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references releases the destroyed view hierarchy and makes
        // internalFindViewById return null until the next onCreateView.
        this.rootView = null;
        this.titleView = null;
        this.shadowView = null;
        this.newWelrenixLayout = null;
        this.detailHeaderLayout = null;
        this.detailFooterLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // Passing this fragment makes onViewChanged resolve ids through rootView.
            this.injector.notifyViewChanged((HasViews) this);
        } else {
            // checkNotNullParameter throws for the null view, so the throw null after it is not
            // reached.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onViewChanged(HasViews fragmentReadyListener) {
        // The view under the newButton id is kept as titleView; it later gets the click listener
        // and sets the follow button offset.
        this.titleView = (TextView)fragmentReadyListener.internalFindViewById(R.id.newButton);
        this.shadowView = (View)fragmentReadyListener.internalFindViewById(R.id.shadow);
        this.newWelrenixLayout = (LinearLayout)fragmentReadyListener.internalFindViewById(R.id.newWelrenix);
        this.detailHeaderLayout = (LinearLayout)fragmentReadyListener.internalFindViewById(R.id.detailHeader);
        this.detailFooterLayout = (LinearLayout)fragmentReadyListener.internalFindViewById(R.id.detailFooter);
        ActionMenuView actionMenuView = (ActionMenuView)fragmentReadyListener.internalFindViewById(R.id.toolbarActionRight);
        // Maps menu item ids to the Runnable for each item; the activity inflates menu_dempen
        // together with this map.
        HashMap hashMap = new HashMap();
        hashMap.put(Integer.valueOf(R.id.dempen), (Runnable)this::updateDempenIcon);
        hashMap.put(Integer.valueOf(R.id.shareMelding), (Runnable)this::shareReport);
        ((SettingsActivity)getActivity()).inflateMenu(R.menu.menu_dempen, hashMap);
        this.dempenMenuItem = ((SettingsActivity)getActivity()).getRightActionMenu().findItem(R.id.dempen);
        // Both actions stay hidden until a report marker is tapped; onReportMarker shows them and
        // onMapClick hides them again.
        this.dempenMenuItem.setVisible(false);
        this.shareMenuItem = ((SettingsActivity)getActivity()).getRightActionMenu().findItem(R.id.shareMelding);
        this.shareMenuItem.setVisible(false);
        // The location dot is off, follow-location on and buttons shown; the state becomes the
        // fragment's callbacks and, if the controller already exists, is set on it directly.
        MapState mapState = new MapState();
        mapState.showLocation = false;
        mapState.followLocation = true;
        mapState.setShowButtons(true);
        MapFragment mapFragment = this.mapFragment;
        mapFragment.mapCallbacks = mapState;
        app.map.overlay3.MapController mapController = mapFragment.controller;
        // The controller may not exist yet; then only mapCallbacks carries the state.
        if (mapController != null) {
            mapController.setMapState(mapState);
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mapContainer, this.mapFragment);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        this.mapManager = this.mapFragment.mapManager;
        // Order matters: general gestures are disabled first, then zoom and scroll gestures are
        // switched back on, so only those two remain.
        this.mapManager.setToolbarEnabled(false);
        this.mapManager.setGesturesEnabled(false);
        this.mapManager.setZoomControlsEnabled2(false);
        this.mapManager.setZoomGesturesEnabled2(true);
        this.mapManager.setScrollGesturesEnabled2(true);
        this.mapManager.setCompassEnabled2(false);
        // This fragment is removed from, not added to, the my-location button listeners.
        this.mapManager.myLocationButtonClickListeners.remove(this);
        Location location = LocationState.lastLocation;
        // The camera is fitted to the last location only after layout, when newWelrenixLayout has
        // its final size.
        if (location != null) {
            // The listener receives the last known position as a LatLng.
            this.newWelrenixLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CameraFitOnLayoutListener(this, new LatLng(location.getLatitude(), location.getLongitude())));
        }
        // Once the map has loaded, centerOnLocation draws the marker for the same captured
        // location, or none if it was null, and shifts the follow button.
        this.mapManager.addMapLoadedCallback((GoogleMap.OnMapLoadedCallback) () -> centerOnLocation(location));
        // Map taps now reach onMapClick and marker taps reach onReportMarker in the base class.
        this.mapManager.mapClickListeners.add(this);
        this.mapManager.reportMarkerListeners.add(this);
        ReportDetailsView2 reportDetailsView2 = this.infoPanel;
        LinearLayout linearLayout = this.detailHeaderLayout;
        LinearLayout linearLayout2 = this.detailFooterLayout;
        MapController mapManager2 = this.mapManager;
        // Header views of the panel are looked up in detailHeaderLayout and footer views in
        // detailFooterLayout; an id missing from its layout leaves that field null.
        reportDetailsView2.topPanel = linearLayout;
        reportDetailsView2.bottomPanel = linearLayout2;
        // The panel uses the fetched map controller as its map helper.
        reportDetailsView2.mapHelper = mapManager2;
        reportDetailsView2.topRoadInfo = (RoadInfoView)linearLayout.findViewById(R.id.roadView);
        reportDetailsView2.bottomRoadInfo = (RoadInfoView)linearLayout.findViewById(R.id.hectometerView);
        reportDetailsView2.titleView = (TextView)linearLayout.findViewById(R.id.meldingTitle);
        reportDetailsView2.subtitleView = (TextView)linearLayout.findViewById(R.id.meldingSubtitle);
        reportDetailsView2.extraView = (TextView)linearLayout.findViewById(R.id.meldingExtraInfo);
        reportDetailsView2.actionButton = (Button)linearLayout.findViewById(R.id.meldingButton);
        reportDetailsView2.speedRangeLayout = linearLayout.findViewById(R.id.trajectMaxSpeedDouble);
        reportDetailsView2.fromSpeedView = (TextView)linearLayout.findViewById(R.id.roadSignDay);
        reportDetailsView2.toSpeedView = (TextView)linearLayout.findViewById(R.id.roadSignNight);
        reportDetailsView2.avgSpeedLayout = linearLayout.findViewById(R.id.trajectMaxSpeedSingle);
        reportDetailsView2.avgSpeedView = (TextView)linearLayout.findViewById(R.id.roadSignSingle);
        reportDetailsView2.detailsLayout = linearLayout2.findViewById(R.id.layoutFooterDefault);
        reportDetailsView2.sinceLabel = (TextView)linearLayout2.findViewById(R.id.detailLeftTitle);
        reportDetailsView2.sinceValue = (TextView)linearLayout2.findViewById(R.id.detailLeftContent);
        reportDetailsView2.periodValue = (TextView)linearLayout2.findViewById(R.id.detailLeftContentSmall);
        reportDetailsView2.sourceLabel = (TextView)linearLayout2.findViewById(R.id.detailCenterTitle);
        reportDetailsView2.sourceValue = (TextView)linearLayout2.findViewById(R.id.detailCenterContent);
        reportDetailsView2.updatesLabel = (TextView)linearLayout2.findViewById(R.id.detailRightTitle);
        reportDetailsView2.updatesValue = (TextView)linearLayout2.findViewById(R.id.detailRightContent);
        // Footer section holding the edit and remove buttons assigned below.
        reportDetailsView2.cameraButtonsLayout = linearLayout2.findViewById(R.id.layoutFooterWelreNixManagement);
        reportDetailsView2.editButton = (TextView)linearLayout2.findViewById(R.id.btnWelreNixManagementLeft);
        reportDetailsView2.removeButton = (TextView)linearLayout2.findViewById(R.id.btnWelreNixManagementRight);
        // Like the speed sign views above, this one comes from the header layout.
        reportDetailsView2.cameraLimitView = (TextView)linearLayout.findViewById(R.id.roadSign);
        // Each time the panel finishes hiding, it refits the camera to its report.
        reportDetailsView2.onHideFinished = () -> reportDetailsView2.fitCameraToReport();
        this.infoPanel.useAlpha = true;
        // Tapping the titleView runs WelrenixManagementClickListener with this fragment.
        this.titleView.setOnClickListener(new WelrenixManagementClickListener(this));
    }

    /**
     * build() applies args, the Bundle gathered through the builder's arg calls, to the new
     * fragment.
     */
    public static class FlitspaalbeheerBuilder extends FragmentBuilder<FlitspaalbeheerBuilder, WelreNixMapFragment> {
        @Override
        public WelreNixMapFragment build() {
            WelreNixManageFragment fragment = new WelreNixManageFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
