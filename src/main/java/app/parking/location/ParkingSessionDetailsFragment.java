/*
 * Shows a running parking session: the location code, the licence plate, a timer started from the
 * session's start time, a map with the parking and user markers, and a stop button.
 * currentParkingSession and userLocation must be set before the view and map are used;
 * parkingLocation may stay null. onViewCreated fills the labels and starts the timer, while the
 * map arrives asynchronously through MapReadyListener and is then configured by setupMap.
 * updateMarkers redraws both markers and refits the camera each time it is called. onStart
 * subscribes to the night-mode and real-time location buses, and onDestroyView cancels the timer
 * and empties the view cache.
 */
package app.parking.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppUtilsKt;
import app.config.contract.AppUtils;
import location.LocationBusesKt;
import app.state.HmpState;
import app.ui.base2.BaseFragment;
import app.timer.CountdownTimer;

import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeTextView;

import rx.Subscription;

public final class ParkingSessionDetailsFragment extends BaseFragment {
    /**
     * Timer started in onViewCreated with ClockUpdateFunction as its callback; it is cancelled in
     * onDestroyView before the view is torn down.
     */
    public final CountdownTimer countdown = new CountdownTimer();
    /**
     * Null until the asynchronous map load stores it through setMap; each use of the map in these
     * classes checks for null first.
     */
    public GoogleMap map;
    /**
     * Marker currently shown for the parking spot; updateMarkers removes it before adding a
     * replacement.
     */
    public Marker parkingMarker;
    /**
     * Optional. When it is null, no parking marker is drawn and the unknown-location label is
     * shown.
     */
    public Parking4411Location parkingLocation;
    /**
     * Marker currently shown for the user; updateMarkers removes it before adding a replacement,
     * and sets it to null when there is no map.
     */
    public Marker userMarker;
    /**
     * Must be set through setUserLocation before the map is set up or markers are drawn; reading
     * it while null throws an uninitialised-property exception.
     */
    public Location userLocation;
    /**
     * Maps view ids to the views found for them; findCachedView creates it on first use and
     * clearCache empties it.
     */
    public HashMap viewCache;
    /**
     * The session this screen shows; it is required, and onViewCreated throws if it is still null.
     */
    public Parking4411Session currentParkingSession;

    /**
     * These static helpers are how the separate listener classes read the map and timer, store the
     * loaded map and trigger a marker refresh.
     */
    public static final GoogleMap getMap(ParkingSessionDetailsFragment fragment) {
        return fragment.map;
    }

    public static final CountdownTimer getCountdown(ParkingSessionDetailsFragment fragment) {
        return fragment.countdown;
    }

    public static final void refreshMarkers(ParkingSessionDetailsFragment fragment) {
        fragment.updateMarkers();
    }

    public static final void setMap(ParkingSessionDetailsFragment fragment, GoogleMap googleMap) {
        fragment.map = googleMap;
    }

    // Configures the freshly loaded map and centres it on the user
    public static final void setupMap(ParkingSessionDetailsFragment fragment) {
        GoogleMap googleMap = fragment.map;
        if (googleMap != null) {
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            GoogleMap googleMap2 = fragment.map;
            if (googleMap2 != null) {
                Location location = fragment.userLocation;
                // Throws when userLocation was never set, so it must be assigned before the map
                // finishes loading.
                if (location == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userLocation");
                    throw null;
                }
                // The first camera position centres on the user at zoom 14; the marker refresh
                // below then refits the view to both positions.
                googleMap2.moveCamera(CameraUpdateFactory.newLatLngZoom(AppUtils.Helpers.toLatLng(location), 14.0F));
            }
            // Drawing the markers after the first camera move lets MapBoundsUpdater replace that
            // view with one that fits both markers.
            fragment.updateMarkers();
            Context context = fragment.getContext();
            // If the fragment has no context, the map style is not applied. Otherwise the style
            // follows the current night-mode flag.
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                AppUtilsKt.applyMapStyle(googleMap, context, HmpState.nightModeActive);
            }
        }
    }

    // Looks up a view by id, caching the result until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        Object viewById = hashMap.get(Integer.valueOf(id));

        // A missing entry and a cached null look the same, so an id that is absent from the layout
        // is searched again on every call.
        if (viewById == null) {
            View view = this.getView();
            // Before the view exists, or after it is destroyed, there is nothing to search, so
            // null is returned and nothing is cached.
            if (view == null) {
                return  null;
            }

            viewById = view.findViewById(id);
            hashMap.put(Integer.valueOf(id), viewById);
        }

        return (View) viewById;
    }

    @Override
    public String getTitle() {
        return "";
    }

    public final Location getUserLocation() {
        Location location = this.userLocation;
        if (location == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userLocation");
            throw null;
        }
        return location;
    }

    public final void setUserLocation(Location location) {
        Intrinsics.checkParameterIsNotNull(location, "<set-?>");
        this.userLocation = location;
    }

    /**
     * Replaces the parking and user markers, then refits the camera. Old markers are removed even
     * when the map is null. The parking marker is redrawn only when a parking location exists.
     * Once a map exists, the user marker requires userLocation to be set. The camera fit goes
     * through runSafely with MapBoundsUpdater.
     */
    public final void updateMarkers() {
        Marker marker = this.parkingMarker;
        if (marker != null) {
            marker.remove();
        }
        if (this.parkingLocation != null) {
            GoogleMap googleMap = this.map;
            this.parkingMarker = googleMap != null ? googleMap.addMarker(new MarkerOptions().position(this.parkingLocation.toLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_parking))) : null;
        }
        Marker oldUserMarker = this.userMarker;
        if (oldUserMarker != null) {
            oldUserMarker.remove();
        }
        Marker newUserMarker = null;
        GoogleMap googleMap2 = this.map;
        if (googleMap2 != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            Location location = this.userLocation;
            if (location != null) {
                newUserMarker = googleMap2.addMarker(markerOptions.position(AppUtils.Helpers.toLatLng(location))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_position_low_zoom_level)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userLocation");
                throw null;
            }
        }
        this.userMarker = newUserMarker;
        AppUtilsKt.runSafely(new MapBoundsUpdater(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The layout is inflated without attaching it to the container, as fragment views require.
        return layoutInflater.inflate(R.layout.fragment_parking_4411_session_details, viewGroup, false);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away. The cache is cleared afterwards, so
        // later lookups search the new view instead of returning views that are no longer
        // attached.
        this.countdown.cancel();
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Night-mode changes go to NightmodeMapUpdaterAlt and real-time location updates to
        // LocationUpdateListener. Both subscriptions are made on each onStart and handed to the
        // base fragment's addSubscription.
        Subscription subscribe = AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeMapUpdaterAlt(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "NightmodeBus.busNightmod…htmodeActive) }\n        }");
        this.addSubscription(subscribe);
        Subscription subscribe2 = LocationBusesKt.getBusRealTime2().subscribe(new LocationUpdateListener(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe2, "busRealTime.subscribe {\n…)\n            }\n        }");
        this.addSubscription(subscribe2);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A map fragment already in the container, such as one the child fragment manager
        // restored, is reused; a new one is added only when none exists.
        SupportMapFragment supportMapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.parkingMapFragmentContainer);
        if (supportMapFragment == null) {
            supportMapFragment = new SupportMapFragment();
            FragmentTransaction beginTransaction = this.getChildFragmentManager().beginTransaction();
            beginTransaction.add(R.id.parkingMapFragmentContainer, supportMapFragment, (String) null);
            beginTransaction.commit();
        }
        // The map loads asynchronously and MapReadyListener receives it; until then, map stays
        // null.
        supportMapFragment.getMapAsync( new MapReadyListener(this));
        NightmodeTextView nightmodeTextView = (NightmodeTextView) this.findCachedView(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "title");
        Parking4411Session parking4411Session = this.currentParkingSession;

        // currentParkingSession is required: a null value throws an uninitialised-property
        // exception rather than showing an empty screen.
        if (parking4411Session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentParkingSession");
            throw null;
        } else {
            // The title label shows the session's location code, and the street-name label shows
            // its licence plate.
            nightmodeTextView.setText(parking4411Session.getDetails().getLocationCode());
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) this.findCachedView(R.id.streetName);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView2, "streetName");
            Parking4411Session parking4411Session2 = this.currentParkingSession;
            if (parking4411Session2 != null) {
                nightmodeTextView2.setText(parking4411Session2.getDetails().getLicensePlate());
                Parking4411Session parking4411Session3 = this.currentParkingSession;
                if (parking4411Session3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentParkingSession");
                    throw null;
                }
                // The timer starts from the session's start time and calls ClockUpdateFunction,
                // which is bound to this fragment.
                this.countdown.start(parking4411Session3.getTimeStart(), new ClockUpdateFunction(this));

                // StopParkingClickListener handles the stop button. StopSessionClickListener
                // detaches it while a stop request runs, and StopSessionResultHandler puts it
                // back.
                View.OnClickListener stopParkingClickListener = new StopParkingClickListener(this);
                LoaderButton loaderButton = (LoaderButton) this.findCachedView(R.id.stopSessionButton);
                loaderButton.setOnClickListener(stopParkingClickListener);
                ((NightmodeTextView) this.findCachedView(R.id.closeScreenButton)).setOnClickListener(new CloseScreenClickListener(this));

                TextView unknownLocationView = (TextView) this.findCachedView(R.id.unknownLocationError);
                // The label is shown only when no parking location is known;
                // UnknownLocationRunnable applies the same rule later.
                if(unknownLocationView != null){
                    unknownLocationView.setVisibility(this.parkingLocation == null ? View.VISIBLE : View.GONE);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentParkingSession");
            throw null;
        }
    }
}
