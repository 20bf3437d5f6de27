/*
 * Concrete map screen that inflates fragment_map, binds its buttons through the view-change
 * notifier and embeds a SupportMapFragment whose map is delivered to onMapReady. onCreate reads
 * the hide-buttons and force-location arguments, builds the overlay controller and resumes or
 * pauses it depending on visibility. onViewCreated triggers onViewChanged, which looks up the
 * views, wires the listeners and starts loading the map. onDestroyView drops every view reference
 * so the retained instance doesn't hold the old view tree. The nested builder writes the two
 * argument keys that onCreate reads.
 */
package app.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.AppState;
import app.navigation.checker.DimensionUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nl.talririx.controllers.activities.settings.SettingsActivity;

public final class MapScreenFragment extends MapFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewBinder;

    public View rootView;

    public MapScreenFragment() {
        super();
        this.viewBinder = new OnViewChangedNotifier();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, when rootView is unset.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's binder as the current OnViewChangedNotifier for the duration of onCreate and puts the
        // previous one back at the end.
        final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        // The registration goes to the notifier just installed, viewBinder, so its
        // notifyViewChanged later calls onViewChanged on this fragment.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // An absent key leaves the field at its default of false.
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("mHideButtons")) {
                this.buttonsHidden = args.getBoolean("mHideButtons");
            }
            if (args.containsKey("mForceShowMyLocationButton")) {
                this.forceShowLocation = args.getBoolean("mForceShowMyLocationButton");
            }
        }
        // Initializes the Maps SDK before any map objects are created here.
        MapsInitializer.initialize(this.getContext());
        // The overlay controller shares mapManager, the same marker controller that onMapReady
        // configures.
        controller = new app.map.overlay3.MapController(this.getActivity(), mapManager);

        if (mapCallbacks != null) {
            controller.setMapState(mapCallbacks);
        }
        // Resumes only when the parent is visible or the host is the settings screen; every other
        // case pauses, which also cancels anything pending on the handler.
        if (this.isAdded()) {
            // Resume when the parent is visible or when shown inside the settings screen
            if ((getParentFragment() != null && getParentFragment().getUserVisibleHint()) ||
                    (getActivity() instanceof SettingsActivity)) {
                resumeController();
            } else {
                pauseController();
            }
        } else {
            pauseController();
        }

        super.onCreate(savedInstanceState);
        // The previous notifier is restored only after super.onCreate, so the whole creation runs
        // with viewBinder installed.
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        this.rootView = inflater.inflate(R.layout.fragment_map, container, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are null from here until the next onViewChanged, which is why the fade and hide
        // code checks sideButtons and parkingButton for null.
        this.rootView = null;
        this.followUserButton = null;
        this.mapWrapper = null;
        this.sideButtons = null;
        this.zoomButtons = null;
        this.followNorthButton = null;
        this.parkingButton = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Binding goes through OnViewChangedNotifier, which calls back onViewChanged(HasViews) with this fragment as the view source.
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        this.followUserButton = views.internalFindViewById(R.id.followUserButton);
        this.mapWrapper = views.internalFindViewById(R.id.mapContainer);
        Button reportButton = views.internalFindViewById(R.id.reportButton);
        this.sideButtons = views.internalFindViewById(R.id.sideButtonsContainer);
        this.zoomButtons = views.internalFindViewById(R.id.zoomButtons);
        this.followNorthButton = views.internalFindViewById(R.id.followNorthButton);
        this.parkingButton = views.internalFindViewById(R.id.parkingButton);

        // Smaller buttons on a tablet in landscape
        if (AppState.isTablet() && !AppUtils.Helpers.isPortrait(getContext())) {
            int buttonSize = DimensionUtils.dpToPx(42);
            followUserButton.getLayoutParams().width = buttonSize;
            followUserButton.getLayoutParams().height = buttonSize;
            zoomButtons.getLayoutParams().width = buttonSize;
            zoomButtons.getLayoutParams().height = DimensionUtils.dpToPx(90);
            followNorthButton.getLayoutParams().width = buttonSize;
            followNorthButton.getLayoutParams().height = buttonSize;
        }

        // Touches on the map wrapper are reported to onMapDragged for tile-overlay clearing.
        mapWrapper.setTouchListener(this::onMapDragged);

        // With hidden buttons, followUserButton is nulled, so setLocateButton receives null and
        // the margin subscription skips it; the parking button stays force-hidden because the fade
        // listeners skip it.
        if (buttonsHidden) {
            sideButtons.setVisibility(View.GONE);
            followUserButton.setVisibility(View.GONE);
            followUserButton = null;
            parkingButton.setForceHidden(true);
        }
        controller.setLocateButton(followUserButton, forceShowLocation);
        mapWrapper.setMapHost(controller);
        // Each new view gets a fresh SupportMapFragment in mapContainer; commitAllowingStateLoss
        // lets this commit even after state was saved, and getMapAsync delivers the map to
        // onMapReady.
        mapFragment = new SupportMapFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.mapContainer, mapFragment, null);
        transaction.commitAllowingStateLoss();
        mapFragment.getMapAsync(this);
        zoomButtons.setZoomListener(new MapZoomListener(this));

        // The click listener is created once per fragment instance and then added to mapManager's
        // click listeners.
        if (mapClickListener == null) {
            mapClickListener = this::onMapClick;
        }
        this.mapManager.mapClickListeners.add(mapClickListener);
        followNorthButton.setFollowModeListener(this::onFollowModeChanged);

        // Margins are read in pixels for the follow-user margin subscription set up in onResume.
        followUserMargin = (int) getResources().getDimension(R.dimen.map_follow_user_button_margin_bottom);
        drivingModeMargin = (int) getResources().getDimension(R.dimen.driving_mode_view_height_plus_shadow);
        return;
    }


    /**
     * A builder for {@link MapScreenFragment}.
     */
    public static class MapFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<MapScreenFragment.MapFragmentBuilder, MapFragment> {

        /**
         * Stored under the key that onCreate reads into buttonsHidden.
         */
        public MapScreenFragment.MapFragmentBuilder setHideButtons(boolean val) {
            this.args.putBoolean("mHideButtons", val);
            return this;
        }

        /**
         * Stored under the key that onCreate reads into forceShowLocation.
         */
        public MapScreenFragment.MapFragmentBuilder setForceShowMyLocationButton(boolean val) {
            this.args.putBoolean("mForceShowMyLocationButton", val);
            return this;
        }

        /**
         * Always builds a MapScreenFragment carrying the collected arguments, returned as its
         * MapFragment base type.
         */
        public MapFragment build() {
            MapScreenFragment fragment = new MapScreenFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Creates a builder for {@link MapScreenFragment}.
     */
    public static MapScreenFragment.MapFragmentBuilder newBuilder() {
        return new MapScreenFragment.MapFragmentBuilder();
    }
}
