/*
 * Keeps a marker at the user's position, moves the map camera to follow it, and in some app
 * variants pins the last parking spot. Fixes from the real-time bus go through updateLocation,
 * which creates or glides the position marker and, while following is on, calls moveCamera.
 * moveCamera picks zoom, tilt and bearing from the drive state, the follow-north preference and
 * speed, or frames two points when the fix is far from mapHolder.lastLocation. onDeactivate sets
 * up these subscriptions and registrations, and onClear removes the listener and callback
 * registrations again.
 */
package map.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.animation2.MarkerAnimator;
import app.callbacks.flag.FlagCallback;
import app.config.contract.AppUtils;
import app.event.bus.DriveStateEventBuses;
import app.geo.GreatCircle;
import app.map.marker3.MapController;
import app.map.overlay3.MapOverlayManager;
import app.map.tiles.MercatorProjection;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.route.model.DriveState;
import app.state.HmpState;
import app.state.LocationState;
import android.text.TextUtils;
import location.LocationBusesKt;
import location.LocationSettings;

import nl.talririx.fmcore.views.map.MapFollowNorthButton;
import com.android.tools.r8.GeneratedOutlineSupport;

public class MyLocationLayer extends MapOverlayManager implements
        GoogleMap.OnMapLoadedCallback,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Zoom steps taken off the preferred zoom in drive-state ordinal 1; with the default 16.5 that
     * gives 11.0 in the touring flavor and 14.5 otherwise.
     */
    public static final float ZOOM_OFFSET = AppVariant.isTouringFlavor()
            ? 5.5f
            : 2.0f;

    /**
     * True keeps the bearing at 0 and cancels the speed-based zoom-out in moveCamera.
     */
    public boolean followNorth;
    /**
     * Decides whether each fix moves the camera; changed through setFollowing, which notifies
     * listeners only when it flips.
     */
    public boolean followingEnabled;
    public DriveState drivingState;
    public Marker positionMarker;
    public Marker parkedMarker;
    /**
     * Latest non-null fix, reused to recenter when the follow mode or the following switch
     * changes.
     */
    public Location lastLocation;
    /**
     * After the constructor it is not assigned in this class; moveCamera truncates it to int for
     * the latitude zoom term and halves it for the heading-up padding.
     */
    public float zoomLevel3;
    public float maxBearingDelta;
    public float preferredZoom;
    /**
     * Last camera zoom, used to pick the icon of a newly created position marker; it starts at 20,
     * so before any camera change only the drive state decides.
     */
    public float currentZoom;
    /**
     * The first camera move jumps instead of animating; this is cleared after it.
     */
    public boolean firstCameraMove;
    public List<FlagCallback> listeners;

    public MyLocationLayer(Context aContext, MapController aMapHolder) {
        super(aContext, aMapHolder, 0.0f);
        followingEnabled = true;
        firstCameraMove = true;
        followNorth = true;
        drivingState = HmpState.hmpDirection;
        lastLocation = null;
        zoomLevel3 = 0;
        maxBearingDelta = 0;
        currentZoom = 20.0f;
        preferredZoom = 16.5f;
        listeners = new ArrayList<>();
    }

    @Override
    public void onReset() {
        // Following is switched back on here without notifying listeners.
        overlayHolder.clear();
        if (positionMarker != null) {
            positionMarker.remove();
        }
        positionMarker = null;
        followingEnabled = true;
    }

    @Override
    public void onClear() {
        overlayHolder.clear();
        if (positionMarker != null) {
            positionMarker.remove();
        }
        positionMarker = null;
        // Undoes the preference listener and map-loaded callback registered in onDeactivate.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.unregisterOnSharedPreferenceChangeListener(this);
        mapHolder.mapLoadedCallbacks.remove(this);
    }

    @Override
    public void onDeactivate() {
        // Places the marker at the last known or default location before live fixes arrive.
        updateLocation(AppUtils.Helpers.getLocationOrDefault(context));
        // Fixes are handled with the main-thread scheduler, since updateLocation touches markers
        // and creates a Handler.
        addOverlayListener(LocationBusesKt.getBusRealTime2()
                .subscribeOn(location -> updateLocation(location),
                        rx.android.schedulers.AndroidSchedulers.mainThread()));

        addOverlayListener(DriveStateEventBuses.getBusDriveStateChanged()
                .subscribe(this::onTileChanged));
        // Later changes to these two preferences arrive through onSharedPreferenceChanged.
        preferredZoom = PrefKeys.userBaseZoomLevel.getFloat(context);

        // The stored string must name a FollowMode constant, or valueOf throws
        // IllegalArgumentException.
        MapFollowNorthButton.FollowMode drivingMode = MapFollowNorthButton.FollowMode.valueOf(PrefKeys.mapFollowStateNew.getString(context));
        followNorth = drivingMode.equals(MapFollowNorthButton.FollowMode.FOLLOW_NORTH);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.registerOnSharedPreferenceChangeListener(this);

        // With the map already present the callback runs at once; otherwise it waits in
        // mapLoadedCallbacks.
        if (mapHolder.googleMap != null) {
            onMapLoaded();
        } else {
            mapHolder.mapLoadedCallbacks.add(this);
        }
        // True reads the saved parked coordinates instead of the current location.
        updateParkedMarker(drivingState, true);
    }

    /**
     * Synchronized on this layer; each listener receives the current followingEnabled value.
     */
    public final synchronized void notifyListeners() {
        for (FlagCallback c : listeners) {
            c.onFlagChanged(followingEnabled);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (positionMarker != null) {
            try {
                // The flat arrow icon is used only while moving at zoom 12 or closer; a failure
                // while setting the icon is ignored and the old icon stays.
                if (drivingState.isMoving() && cameraPosition.zoom >= 12.0f) {
                    positionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_position_fm_flat));
                } else {
                    positionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_position_low_zoom_level));
                }
            } catch (Exception ignored) {
            }
            positionMarker.setAnchor(0.5f, 0.5f);
        }
        // Stored so that a marker created later gets the same icon choice.
        currentZoom = cameraPosition.zoom;
    }

    @Override
    public void onMapLoaded() {
        // Dropping the marker makes the next fix create a new one through addMarker.
        if (positionMarker != null) {
            positionMarker.remove();
        }
        positionMarker = null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the value is stored; it takes effect on the next camera move.
        if (PrefKeys.userBaseZoomLevel.key.equals(key)) {
            preferredZoom = PrefKeys.userBaseZoomLevel.getFloat(context);
        } else if (PrefKeys.mapFollowStateNew.key.equals(key)) {
            MapFollowNorthButton.FollowMode drivingMode = MapFollowNorthButton.FollowMode.valueOf(PrefKeys.mapFollowStateNew.getString(context));
            followNorth = drivingMode.equals(MapFollowNorthButton.FollowMode.FOLLOW_NORTH);
            // Recenters right away, so the new bearing rule shows without waiting for a fix.
            if (followingEnabled) {
                moveCamera(lastLocation, false);
            }
        }
    }

    public void updateLocation(final Location aLocation) {
        // Null fixes are ignored, leaving marker and camera untouched.
        if (aLocation != null) {
            lastLocation = aLocation;
            if (positionMarker == null) {
                try {
                    // Flat, so its rotation stays tied to the map's bearing; the icon follows the
                    // same zoom and motion rule as onCameraChange.
                    positionMarker = addMarker(new MarkerOptions()
                            .position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromResource(drivingState.isMoving() && currentZoom >= 12.0f ? R.drawable.gps_position_fm_flat : R.drawable.gps_position_low_zoom_level))
                            .anchor(0.5f, 0.5f)
                            .flat(true)
                            .rotation(lastLocation.getBearing()));
                } catch (Exception e) {
                    GeneratedOutlineSupport.builder("Exception marker: ", e);
                    // With the marker still null, the next fix tries again.
                    positionMarker = null;
                }
            } else {
                // The new fix is the end point of the glide, which starts from the marker's
                // current position.
                final LatLng fromLoc = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                final GreatCircle.Interpolator interpolator = new GreatCircle.Interpolator();
                final LatLng startLatLng = positionMarker.getPosition();
                final Handler handler = new Handler();

                long start = SystemClock.uptimeMillis();
                final float duration = 150.0f;

                final AccelerateDecelerateInterpolator baseInterpolator = new AccelerateDecelerateInterpolator();
                // A 150 ms ease-in-out glide run through a Handler on the calling thread.
                handler.post(new MarkerAnimator(start, duration, baseInterpolator, positionMarker, interpolator, startLatLng, fromLoc, handler));

                // The rotation jumps to the new bearing at once; it is not animated.
                positionMarker.setRotation(lastLocation.getBearing());
            }

            if (followingEnabled) {
                moveCamera(lastLocation, true);
            }
        }
    }

    public final void moveCamera(Location aLocation, boolean aAnimated) {
        CameraPosition.Builder builder = CameraPosition.builder();
        float zoom = 0;
        float tilt = 0;
        float bearing = 0;
        LatLng location;
        // Two-point framing needs mapHolder.lastLocation set, a moving drive state and more than
        // 150 m between the two points; otherwise the camera centers on the fix.
        if (mapHolder.lastLocation != null && drivingState.isMoving() && mapHolder.lastLocation.distanceTo(aLocation) > 150) {
            // Bearing from the fix toward the other point, so that point lies toward the top of
            // the screen.
            bearing = aLocation.bearingTo(mapHolder.lastLocation);
            LatLngBounds ll = LatLngBounds.builder()
                    .include(AppUtils.Helpers.toLatLng(aLocation))
                    .include(AppUtils.Helpers.toLatLng(mapHolder.lastLocation)).build();

            int z3 = (int) zoomLevel3;
            int z4 = (int) maxBearingDelta;

            // Largest zoom at which both locations fit on the map, less a margin
            LatLng northeast = ll.northeast;
            LatLng southwest = ll.southwest;
            double latFraction = (MercatorProjection.mercatorY(northeast.latitude) - MercatorProjection.mercatorY(southwest.latitude)) / Math.PI;
            double lngDiff = northeast.longitude - southwest.longitude;
            // Wrap across the 180° meridian: northeast at -170 and southwest at 170 give -340,
            // plus 360 is 20, a fraction of 20/360.
            double lngFraction = (lngDiff < 0 ? lngDiff + 360 : lngDiff) / 360;
            // The smaller of the two zoom terms, capped at 21, less 2.5, then capped at 15; for
            // example terms of 14 give 11.5, and terms of 20 give 17.5, capped to 15.
            zoom = (float) Math.min(
                    15.0,
                    Math.min(Math.min(MercatorProjection.zoomLevel(z3, 256, latFraction), MercatorProjection.zoomLevel(z4, 256, lngFraction)), 21) - 2.5);

            tilt = 45.0f;
            location = ll.getCenter();
            // Padding is dropped so the camera target is the true midpoint of the box.
            mapHolder.paddingsByKey.remove("MyLocationOverlay");
            mapHolder.updatePadding();
            mapHolder.setCompassEnabled2(false);
        } else {
            float fSpeed = aLocation.getSpeed();
            // Zoom-out of 0.025 per km/h above 50, capped at 80 km/h of excess: 25 m/s is 90 km/h,
            // giving 40 × 0.025 = 1.0, and the cap is 2.0 from 130 km/h up.
            float extraZoom = 0.025f * Math.min(80.0f, Math.max(0f, (fSpeed * 3.6f - 50)));
            if (followNorth) {
                extraZoom = 0;
            }
            location = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            // Ordinals other than 1, 2 and 3 leave zoom, tilt and bearing at 0.
            switch (drivingState.ordinal()) {
                case 1:
                    bearing = followNorth
                            ? 0
                            : aLocation.getBearing();
                    tilt = 0;
                    // No speed-based zoom-out here; this uses only the fixed offset.
                    zoom = preferredZoom - ZOOM_OFFSET;
                    mapHolder.paddingsByKey.remove("MyLocationOverlay");
                    mapHolder.updatePadding();
                    mapHolder.setCompassEnabled2(true);
                    break;
                case 2:
                case 3:
                    zoom = preferredZoom - extraZoom;
                    if (followNorth) {
                        bearing = 0;
                        mapHolder.paddingsByKey.remove("MyLocationOverlay");
                        mapHolder.updatePadding();
                    } else {
                        bearing = aLocation.getBearing();
                        tilt = 45.0f;
                        // Only the tilted heading-up view sets the padding key MyLocationOverlay,
                        // with zoomLevel3 / 2 as the second value; the other branches remove it.
                        mapHolder.putPadding("MyLocationOverlay", 0, (int) (zoomLevel3 / 2), 0, 0);
                    }
                    mapHolder.setCompassEnabled2(false);
                    break;
            }
        }
        builder.bearing(bearing);
        builder.target(location);
        builder.zoom(zoom);
        builder.tilt(tilt);
        try {
            if (firstCameraMove) {
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.build());
                GoogleMap map = mapHolder.googleMap;
                if (map != null) {
                    map.moveCamera(update);
                } else {
                    // With no map yet, the update is left in pendingCameraUpdate for the map
                    // holder.
                    mapHolder.pendingCameraUpdate = update;
                }
                firstCameraMove = false;
            } else {
                // Animated over 150 ms, the same length as the marker glide.
                mapHolder.animateCameraTimed(CameraUpdateFactory.newCameraPosition(builder.build()), 150);
            }
        } catch (Exception ignored) {
        }
    }

    public void setFollowing(boolean aFollowMe) {
        // The shared HmpState flag is written even when the value does not change.
        HmpState.following = aFollowMe;
        if (aFollowMe && lastLocation != null) {
            moveCamera(lastLocation, false);
        }
        if (!aFollowMe) {
            // Without following, the heading-up padding would keep pushing the view off-center.
            mapHolder.paddingsByKey.remove("MyLocationOverlay");
            mapHolder.updatePadding();
        }
        // Listeners hear only real changes, not repeated calls with the same value.
        if (aFollowMe != followingEnabled) {
            followingEnabled = aFollowMe;
            notifyListeners();
        }
    }

    public final void onTileChanged(DriveState aTile) {
        // Equal states are skipped, so the parked marker is rebuilt only on a real change, and
        // then from the current location rather than the saved one.
        if (!aTile.equals(drivingState)) {
            drivingState = aTile;
            updateParkedMarker(drivingState, false);
        }
    }

    public final void updateParkedMarker(DriveState drivingState, boolean aLoadSavedLocation) {
        // Only the CITS internal and touring flavors show a parked marker.
        if (AppVariant.isCitsInternalFlavor() || AppVariant.isTouringFlavor()) {
            // The old pin is removed first, so any state that is not idle leaves none.
            if (parkedMarker != null) {
                parkedMarker.remove();
                parkedMarker = null;
            }
            if (drivingState == DriveState.IDLE || drivingState == DriveState.IDLE_WHILE_DRIVING) {
                Double lat = null;
                Double lng = null;
                if (aLoadSavedLocation) {
                    String latitude = LocationSettings.parkedLatitude.getString(context);
                    String longitude = LocationSettings.parkedLongitude.getString(context);
                    // Both saved strings must be non-empty; otherwise lat stays null and no pin is
                    // drawn.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        lat = Double.parseDouble(latitude);
                        lng = Double.parseDouble(longitude);
                    }
                } else {
                    // Reads the shared LocationState fix; with none yet there is no pin.
                    if (LocationState.lastLocation != null) {
                        lat = LocationState.lastLocation.getLatitude();
                        lng = LocationState.lastLocation.getLongitude();
                    }
                }

                if (lat != null) {
                    try {
                        // A failure while adding the marker is ignored, leaving parkedMarker null.
                        parkedMarker = addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_my_parked_location))
                                .title(context.getString(R.string.last_parking_place))
                                .draggable(false)
                                .position(new LatLng(lat, lng)));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel3) {
    }
}
