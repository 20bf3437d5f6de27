/*
 * Map screen that keeps a newest-first history of location fixes, received from
 * LocationBusesKt.getBus25M2 while started, which the user steps through with previous and next
 * buttons. Stepping goes through showLocationAt, which posts LocationUpdateRunnable to move the
 * camera and place a marker titled with the distance to the last fix. previousLocations and
 * selectedIndex are shared between the subscription callback and UI-thread runnables and are
 * changed under lock. The static accessors give the helper classes in this package access to the
 * fragment's state.
 */
package app.galbezo.map;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;

import app.parking.map.ReportInfoWindowAdapter;
import app.ui.base2.BaseFragment;
import androidx.fragment.app.FragmentTransaction;
import location.LocationBusesKt;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class ReportGalbeZoFragment extends BaseFragment {


    /**
     * Cleared in onDestroyView and clearCache, and may stay null.
     */
    public HashMap viewCache;

    /**
     * Held only between onStart and onStop, so no fixes are recorded while the fragment is
     * stopped.
     */
    public Subscription subscription;
    /**
     * Camera zoom used for every history step.
     */
    public final float zoomLevel = 15.0f;

    /**
     * Location currently shown, set by LocationUpdateRunnable; addLocation measures each new fix
     * against it.
     */
    public Location currentLocation;

    public GoogleMap map;

    /**
     * Guards previousLocations and selectedIndex in selectLocation and addLocation.
     */
    public final Object lock = new Object();
    /**
     * Newest first, because addLocation inserts at index 0.
     */
    public ArrayList<Location> previousLocations = new ArrayList();
    public Marker currentMarker;
    /**
     * Index of the shown entry; it is shifted on each insert so it keeps pointing at the same
     * Location.
     */
    public int selectedIndex;

    public View nextButton;
    public View previousButton;
    public View continueButton;


    public static final Location getLocationAt(ReportGalbeZoFragment fragment, int index) {
        return fragment.selectLocation(index);
    }

    public static final View getContinueButton(ReportGalbeZoFragment fragment) {
        return fragment.continueButton;
    }

    public static final Location getCurrentLocation(ReportGalbeZoFragment fragment) {
        return fragment.currentLocation;
    }

    public static final GoogleMap getMap(ReportGalbeZoFragment fragment) {
        return fragment.map;
    }

    public static final View getNextButton(ReportGalbeZoFragment fragment) {
        return fragment.nextButton;
    }

    public static final View getPreviousButton(ReportGalbeZoFragment fragment) {
        return fragment.previousButton;
    }

    public static final ArrayList getPreviousLocations(ReportGalbeZoFragment fragment) {
        return fragment.previousLocations;
    }

    public static final Marker getCurrentMarker(ReportGalbeZoFragment fragment) {
        return fragment.currentMarker;
    }

    public static final int getSelectedIndex(ReportGalbeZoFragment fragment) {
        return fragment.selectedIndex;
    }

    public static final float getZoomLevel(ReportGalbeZoFragment fragment) {
        return fragment.zoomLevel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }

        // Each button stays null if the layout lacks its id, and every user null-checks it.
        final View rootView = inflater.inflate(R.layout.fragment_report_speed_trap_eu_automatic, container, false);
        if (rootView != null) {
            nextButton = rootView.findViewById(R.id.nextLocationButton);
            previousButton = rootView.findViewById(R.id.previousLocationButton);
            continueButton = rootView.findViewById(R.id.continueButton);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start makes a fresh subscription that onStop releases, so starts and stops must
        // pair.
        this.subscription = LocationBusesKt.getBus25M2().subscribe(new LocationCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        final Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.subscription = null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // The map is added as a child fragment each time the view is created, and
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        final SupportMapFragment mapFragment = new SupportMapFragment();
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.mapContainer, mapFragment);
        transaction.commitAllowingStateLoss();

        final ReportInfoWindowAdapter infoWindowAdapter = new ReportInfoWindowAdapter(getActivity());
        // Until a map is stored through setMap, the map-dependent runnables skip their work.
        mapFragment.getMapAsync(new ReportGalbeZoHolder(this, infoWindowAdapter));
    }

    public static final String formatDistance(ReportGalbeZoFragment fragment, Location location, Location endLocation) {
        return fragment.formatDistance(location, endLocation);
    }

    /**
     * Clamps newIndex into 0..size-1, stores it and returns that entry; with 5 entries, 9 gives 4
     * and -2 gives 0. On an empty history the clamp yields -1 and get throws.
     */
    public final Location selectLocation(int newIndex) {
        synchronized (lock) {
            selectedIndex = newIndex;
            if (selectedIndex > previousLocations.size() - 1) {
                selectedIndex = previousLocations.size() - 1;
            } else if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            Object selected = previousLocations.get(selectedIndex);
            Intrinsics.checkNotNullExpressionValue(selected, "previousLocations.get(selectedLocationIndex)");
            return (Location) selected;
        }
    }

    public static final void setCurrentLocation(ReportGalbeZoFragment fragment, Location currentLocation) {
        fragment.currentLocation = currentLocation;
    }

    public static final void setMap(ReportGalbeZoFragment fragment, GoogleMap map) {
        fragment.map = map;
    }

    public static final void setPreviousLocations(ReportGalbeZoFragment fragment, ArrayList previousLocations) {
        fragment.previousLocations = previousLocations;
    }

    public static final void setCurrentMarker(ReportGalbeZoFragment fragment, Marker currentMarker) {
        fragment.currentMarker = currentMarker;
    }

    public final void addLocation(Location location) {
        if (location == null) {
            Intrinsics.checkNotNullParameter(null, "location");
            throw null;
        }

        // A new fix retitles the current marker with its distance from the shown location, posted
        // to the main looper so the marker is touched on the UI thread.
        Location currentLocation = this.currentLocation;
        if (currentLocation != null && currentMarker != null) {
            final String distance = formatDistance(location, currentLocation);
            final Marker marker = currentMarker;
            if (marker != null) {
                new Handler(Looper.getMainLooper()).post(new MarkerTitleRunnable(this, distance));
            }
        }
        synchronized (lock) {
            // Inserting at the front shifts every entry up by one, so the index is incremented to
            // keep the same Location selected, for example 0 before and 1 after.
            previousLocations.add(0, location);
            selectedIndex = selectedIndex + 1;
            getActivity().runOnUiThread(new NavButtonAlphaRunnable(this));
        }
    }

    public static final void showLocationAt(ReportGalbeZoFragment fragment, int index) {
        fragment.getActivity().runOnUiThread(new LocationUpdateRunnable(fragment, index));
    }

    /**
     * Rounds the straight-line distance up to a multiple of 50 m: 120 m gives ceil(2.4) = 3, so
     * 150, while 100 m stays 100 and 0 m gives 0. The number goes into the localized template as a
     * string.
     */
    public final String formatDistance(Location location, Location endLocation) {
        final float distanceInMeters = location.distanceTo(endLocation);
        final int distanceDiv50 = (int) Math.ceil(distanceInMeters / 50f);
        final int distance = distanceDiv50 * 50;

        final String template = getString(R.string.screen_report_be_x_meter_ago);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.screen_report_be_x_meter_ago)");
        final Object[] formatArgs = new Object[]{String.valueOf(distance)};
        return GeneratedOutlineSupport.format(formatArgs, formatArgs.length, template, "java.lang.String.format(format, *args)");
    }

    public static final void animateCameraTo(ReportGalbeZoFragment fragment, CameraPosition position) {
        fragment.getActivity().runOnUiThread(new CameraMoveRunnable(fragment, position));
    }

    public static final void refreshMarker(ReportGalbeZoFragment fragment) {
        fragment.getActivity().runOnUiThread(new NavButtonAlphaRunnable(fragment));
    }


    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public String getTitle() {
        return "";
    }
}
