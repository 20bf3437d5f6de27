/*
 * Static cache of the latest location and values derived from it. setLocation stores a new fix and
 * clears the derived speed, route hash and LatLng, and getLatLng and getSpeedKmh then recompute
 * them lazily from that fix. A separate list holds up to 20 recent fixes that have a bearing,
 * newest first.
 */
package app.state;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.geo.geohash.GeoHash;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationState {

	public static Location previousLocation = null;
	public static Location mockLocation = null;
	public static Location lastKnownLocation = null;
	public static Float lastSpeed = null;
	public static Float speedKmh = null;
	public static GeoHash currentRoute = null;
	public static final List<Location> recentLocations;
	public static int sampleCount = 4;
	public static Location lastLocation;
	public static LatLng lastLatLng;

	static {
		new LocationState();
		recentLocations = Collections.synchronizedList(new ArrayList<>());
	}

	/**
	 * Recomputed only after setLocation cleared it; with no location it stays null and is tried
	 * again on each call.
	 */
	public static final LatLng getLatLng() {
		if(lastLatLng == null) {
			Location loc = lastLocation;
			lastLatLng = loc != null?new LatLng(loc.getLatitude(), loc.getLongitude()):null;
		}

		return lastLatLng;
	}

	/**
	 * lastSpeed and currentRoute are cleared here, but no getter in this class recomputes them.
	 */
	public static final void setLocation(Location value) {
		lastLocation = value;
		speedKmh = null;
		lastSpeed = null;
		currentRoute = null;
		lastLatLng = null;
	}

	public static final void setMockLocation(Location location) {
		mockLocation = location;
	}

	/**
	 * Returns a copy, so callers can iterate while other threads add fixes.
	 */
	public static final ArrayList<Location> getRecentLocations() {
		return new ArrayList<>(recentLocations);
	}

	/**
	 * Fixes without a bearing are ignored. New ones go to the front, and past 20 the oldest is
	 * dropped, so the 21st add removes the oldest entry.
	 */
	public static final synchronized void addRecentLocation(Location location) {
		if(location == null) {
			Intrinsics.checkNotNullParameter(null, "location");
			throw null;
		} else {
			if(location.hasBearing()) {
				recentLocations.add(0, location);
				if(recentLocations.size() > 20) {
					recentLocations.remove(CollectionsKt.getLastIndex(recentLocations));
				}

			}
		}
	}

	/**
	 * Location speed is in metres per second, and 3.6 converts it to km/h: 10 m/s gives 36. The
	 * result is null when the fix has no speed.
	 */
	public static final Float getSpeedKmh() {
		if(speedKmh == null) {
			Location loc = lastLocation;
			speedKmh = loc != null && loc.hasSpeed()?Float.valueOf(loc.getSpeed() * 3.6F):null;
		}
		return speedKmh;

	}

	public static final Location getLastLocation() {
		return lastLocation;
	}

}
