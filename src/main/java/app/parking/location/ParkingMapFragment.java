/*
 * Map screen for picking a parking location. It embeds a Google map, shows the user's position as
 * a marker, and draws city outlines as translucent polygons in the app's primary color.
 * onViewCreated creates the child map fragment and wires the parking-code button; onStart
 * subscribes to the night-mode and location buses. Map setup needs the user location to be set
 * already: it centres the camera there and starts background loading of the city polygons, which
 * return through addCityPolygon and are posted to the UI thread. When the proxy preference reads
 * false, an alert that can't be dismissed offers only a button that closes the activity.
 */
package app.parking.location;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.cocoahero.android.geojson.Ring;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.HashMap;

import app.ui.base2.BaseFragment;
import app.core.AppUtilsKt;
import app.dialog.alert.StyledAlertDialog;
import app.config.contract.AppUtils.Helpers;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;
import app.state.HmpState;
import kotlin.jvm.internal.Intrinsics;
import location.LocationBusesKt;
import rx.Subscription;

import lu.rtl.newmedia.rtltrafic.R;

public final class ParkingMapFragment extends BaseFragment {
    /**
     * Changed only through setUserLocation in this class. Once the map exists, updateUserMarker
     * and setupMap throw while it is still null.
     */
    public Location userLocation;
    public HashMap viewCache;
    /**
     * The single marker for the user's position; it is replaced on each update, not moved.
     */
    public Marker userMarker;
    /**
     * Null until MapReadyCallback stores the delivered map; the drawing paths check it before use.
     */
    public GoogleMap map;

    /**
     * Each ring of the polygon becomes its own map polygon with the same stroke width, stroke
     * color and fill color.
     */
    public final void drawPolygon(Polygon polygon, int color, int fillColor) {
        for (Ring ring : polygon.getRings()) {
            PolygonOptions options = new PolygonOptions();
            options.strokeWidth(6.0f);
            options.strokeColor(color);
            options.fillColor(fillColor);
            Intrinsics.checkNotNullExpressionValue(ring, "ring");
            for (Position point : ring.getPositions()) {
                Intrinsics.checkNotNullExpressionValue(point, "position");
                options.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            // This runs on the background loader's thread, so adding to the map is posted to the
            // UI thread. getActivity() is dereferenced here, so the fragment must still be
            // attached.
            getActivity().runOnUiThread(new PolygonAdder(this, options));
        }
    }

    public final void updateUserMarker() {
        if (this.userMarker != null) {
            Marker marker = this.userMarker;
            if (marker != null) {
                // The old marker is removed first, so each update leaves exactly one user marker.
                marker.remove();
            }
        }
        if (this.map != null) {
            GoogleMap map = this.map;
            if (map != null) {
                // With a map present, a null userLocation throws below; without a map, the marker
                // field is just cleared.
                MarkerOptions markerOptions = new MarkerOptions().title("");
                Location location = this.userLocation;
                if (location != null) {
                    markerOptions = markerOptions.position(Helpers.toLatLng(location));
                    int locationMarker = R.drawable.gps_position_low_zoom_level;
                    MarkerOptions position = markerOptions.icon(BitmapDescriptorFactory.fromResource(locationMarker));
                    this.userMarker = map.addMarker(position);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userLocation");
                throw null;
            }
        }
        this.userMarker = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // The layout must contain parkingMapFragmentContainer and fillInParkingCodeButton,
            // because onViewCreated looks up both.
            return inflater.inflate(R.layout.fragment_parking_4411_select_parking, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Night-mode events restyle the map. Location events always store the fix, but the marker
        // only appears once the map exists.
        Subscription s1 = Helpers.getNightmodeBus().subscribe(new NightmodeMapUpdater(this));
        Intrinsics.checkNotNullExpressionValue(s1, "NightmodeBus.busNightmod\u2026htmodeActive) }\n        }");
        addSubscription(s1);
        s1 = LocationBusesKt.getBusRealTime2().subscribe(new LocationListener2(this));
        Intrinsics.checkNotNullExpressionValue(s1, "busRealTime.subscribe {\n\u2026erMarkerOnMap()\n        }");
        addSubscription(s1);
    }

    @Override
    public java.lang.String getTitle() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            View button = null;
            // commitAllowingStateLoss does not refuse the transaction if state was already saved.
            // The map arrives later through MapReadyCallback.
            SupportMapFragment mapFragment = new SupportMapFragment();
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.parkingMapFragmentContainer, mapFragment, null);
            beginTransaction.commitAllowingStateLoss();
            mapFragment.getMapAsync(new MapReadyCallback(this));
            PreferenceStore<Boolean> proxyPref = PrefKeys.temp4411ProxyEnabled;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // When this preference reads false, an alert with the outdated-version message is
            // shown. Back presses and outside taps can't dismiss it, and its close button finishes
            // the activity.
            if (!proxyPref.get(context)) {
                AlertDialog.Builder builder = new StyledAlertDialog(view.getContext());
                builder.setTitle(R.string.common_oops);
                String message = getString(R.string.parking_4411_error_outdated_version);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.action_close, new CloseDialogListener(this));
                builder.setCancelable(false);
                builder.show();
            }
            // Looks the button up through the view cache.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // On a cache miss the button is found with findViewById on the fragment's root and
            // stored under its id, even when the result is null.
            View cached = (View) this.viewCache.get(R.id.fillInParkingCodeButton);
            if (cached == null) {
                View root = getView();
                if (root != null) {
                    button = root.findViewById(R.id.fillInParkingCodeButton);
                    this.viewCache.put(R.id.fillInParkingCodeButton, button);
                }
            } else {
                button = cached;
            }
            ((TextView) button).setOnClickListener(new ButtonClickListener(this));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    /**
     * Static accessors that let the listener, loader and runnable classes reach this fragment's
     * map and drawing methods.
     */
    public static final GoogleMap getMap(ParkingMapFragment fragment) {
        return fragment.map;
    }

    public static final void refreshUserMarker(ParkingMapFragment fragment) {
        fragment.updateUserMarker();
    }

    public static final void addCityPolygon(ParkingMapFragment fragment, Polygon polygon, int color, int fillColor) {
        fragment.drawPolygon(polygon, color, fillColor);
    }

    public static final void setMap(ParkingMapFragment fragment, GoogleMap gm) {
        fragment.map = gm;
    }

    /**
     * Does nothing until the map is set. It then hides the compass and zoom buttons, caps zoom at
     * 17, redraws the user marker, centres the camera on the user at zoom 14, starts polygon
     * loading and applies the current night-mode style.
     */
    public static final void setupMap(ParkingMapFragment fragment) {
        GoogleMap map = fragment.map;
        if (map != null) {
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            map.setMaxZoomPreference(17.0f);
            // With the map set, this throws if no user location has arrived yet, so setup needs a
            // location fix before the map is ready.
            fragment.updateUserMarker();
            Location location = fragment.userLocation;
            if (location != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(Helpers.toLatLng(location), 14.0f));
                Context context = fragment.getContext();
                if (context != null) {
                    Context colorContext = fragment.getContext();
                    if (colorContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int color = ContextCompat.getColor(colorContext, R.color.primaryColor);
                    // The fill keeps the primary color's RGB with alpha 90 of 255, about 35%
                    // opaque; for example, 0xFF3366CC becomes 0x5A3366CC. The map is passed as the
                    // async receiver.
                    org.jetbrains.anko.AsyncKt.doAsync(map, null, new CityPolygonLoader(context, color, Color.argb(90, Color.red(color), Color.green(color), Color.blue(color)), map, fragment));
                }
                Context styleContext = fragment.getContext();
                if (styleContext != null) {
                    Intrinsics.checkNotNullExpressionValue(styleContext, "it");
                    // The initial style comes from the global night-mode flag; later changes
                    // arrive through NightmodeMapUpdater.
                    AppUtilsKt.applyMapStyle(map, styleContext, HmpState.nightModeActive);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userLocation");
            throw null;
        }
    }

    /**
     * Rejects null through Kotlin's setter check, so this setter never puts null into
     * userLocation.
     */
    public final void setUserLocation(Location location) {
        if (location != null) {
            this.userLocation = location;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

}
