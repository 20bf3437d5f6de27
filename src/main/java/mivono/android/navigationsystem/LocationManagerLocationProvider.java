package mivono.android.navigationsystem;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationManagerLocationProvider implements ILocationProvider {

	/**
	 * 3 * 2 * 20 seconds = 120 seconds, so 120_000_000_000 ns. The trailing long literal only
	 * widens the last factor; the earlier products stay int and fit, but adding a further factor
	 * could overflow before widening.
	 */
	public static final long LOCATION_OBSOLETION_INTERVAL_NANOS = 3 * 2 * 20 * 1000 * 1000 * 1000l; 
	/**
	 * Compared against the integer-truncated accuracy difference, so a new fix must be more than
	 * 200 m worse to count as significantly less accurate.
	 */
	public static final long SIGNIFICANT_ACCURACY_DELTA_METERS = 200;
	/**
	 * 20 seconds in nanoseconds: 20_000_000_000. The final factor is a long, so the product is
	 * computed in long.
	 */
	public static final long MAX_TIME_TO_IGNORE_GPS_LOCATIONS_NANOS = 20 * 1000 * 1000 * 1000l;

	public static final long ONE_TRILLION = 1000000000L;

	// ------------------------------------------------------------------------
	public Location currentLocation;
	/**
	 * Tick count in nanoseconds taken from SystemClock.elapsedRealtime() when currentLocation was
	 * accepted, not the fix's own timestamp.
	 */
	public long currentLocationNanotime;
	public final Criteria locationCriteria;

	public boolean isNmeaEnabled = false;
	private GpsStatus.NmeaListener nmeaListener;
	/**
	 * Tracks enabled providers other than "passive"; onProviderDisabled reports failure only when
	 * this set becomes empty.
	 */
	public HashSet<String> enabledNonPassiveLocationProviders = new HashSet<String>();

	public int locationUpdateIntervalInMSec;

    // ------------------------------------------------------------------------
	public LocationManager locationManager;

	// -------------------------------------------------------------------------
	public CopyOnWriteArrayList<ILocationHandler> locationHandlers = new CopyOnWriteArrayList<ILocationHandler>();

	// -------------------------------------------------------------------------
	public boolean locationUpdatesStarted = false;

	/**
	 * The LocationManager may be null if the system service is unavailable; every method checks
	 * for that before use.
	 */
	public LocationManagerLocationProvider(
			Context context, 
			int locationUpdateIntervalInMSec, 
			boolean isNmeaEnabled) {

		this.locationUpdateIntervalInMSec = locationUpdateIntervalInMSec;
		this.isNmeaEnabled = isNmeaEnabled;

		// instantiate the location criteria
		locationCriteria = new Criteria();

		// The criteria only affect getBestProvider; updates are still requested from every
		// provider.
		locationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
		locationCriteria.setAltitudeRequired(false);
		locationCriteria.setBearingRequired(true);
		locationCriteria.setCostAllowed(true);
		locationCriteria.setPowerRequirement(Criteria.POWER_HIGH);
		locationCriteria.setSpeedRequired(true);

		// TODO ... however, should those be tweaked?

		// getting interface to use location-manager services:
	    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Returns null when there is no LocationManager or no enabled provider matches the criteria.
	 */
	private String getBestGpsProviderName() {
		if (locationManager == null) {
			Logger.LogI("locationManager == null");
			return null;
		}
		
		// The true argument restricts the choice to enabled providers.
		return locationManager.getBestProvider(locationCriteria, true);
	}

	// -------------------------------------------------------------------------

	public static long getLocationTimeDeltaNanos(Location location1, Location location2) {
		return location1.getElapsedRealtimeNanos() - location2.getElapsedRealtimeNanos();
	}
	
	/**
	 * getElapsedRealtimeNanos requires API level 17.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static long getLocationTimeDeltaNanosJellyBean(Location location1, Location location2) {
		return location1.getElapsedRealtimeNanos() - location2.getElapsedRealtimeNanos();
	}
	
	/** Determines whether one Location reading is better than the current Location
	 *  fix
	 * 
	 * @param newLocation
	 *            The new Location
	 * @param newLocationNanotime
	 *            the timestamp in nanoseconds of the new Location
	 * @param currentBestLocation
	 *            The current Location fix, to which we want to compare the new one
	 * @param currentBestLocationNanotime
	 *            the timestamp in nanoseconds, that we expect for currentBestLocation,
	 *            which is the location to which we compare the new Location
	 * @return true if the new Location should replace the current one
	 */
	public static boolean isBetterLocation(
			Location newLocation,
			long  newLocationNanotime,			
			Location currentBestLocation,
			long  currentBestLocationNanotime)
			{
		// TODO keep it simple:
		// - if the new location is more accurate, then use it
		// - if the new location is equally accurate but newer (with
		// some time window...) then go with it,
		// (and for both highest accuracy and equal accuracy, give
		// preference to the gps provider)

		Logger.LogI("[GPS] [LocationManagerLocationProvider]\n"
				+ "isBetterLocation" + "\n"
				+ "current: "+ currentBestLocation + "\n"
				+ "new    : " + newLocation);
		
		// if the new location is null (i.e. unavailable), then we leave the
		// current one
		if (newLocation == null) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, location is null");
			return false;
		}

		// if the current location is null, then we return the new one
		if (currentBestLocation == null)
		{
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, CURRENT location is null");
			return true;
		}

		// Check whether the new location fix is more or less accurate
		final int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
		// A new fix without accuracy counts as less accurate only when the current one has
		// accuracy. The delta is truncated to int, so a difference under one metre reads as zero.
		final boolean isLessAccurate = currentBestLocation.hasAccuracy()
				&& (accuracyDelta > 0 || !newLocation.hasAccuracy());
		// Example: new 5.5 m, current 10 m gives delta -4, so the new fix is more accurate.
		final boolean isMoreAccurate = newLocation.hasAccuracy() && accuracyDelta < 0;

		// we consider the new location less accurate than the old one if 
		// we are talking about a significant difference in accuracy:  
		final boolean isSignificantlyLessAccurate = currentBestLocation.hasAccuracy() 
				&& (accuracyDelta > SIGNIFICANT_ACCURACY_DELTA_METERS || !newLocation.hasAccuracy());

		// A GPS fix replacing a non-GPS fix wins unless it is over 200 m worse; a positive speed
		// overrides even that.
		if ( // the current location is not provided by GPS,
				!isGpsLocation(currentBestLocation)

				// and the new location is provided by GPS
				&& isGpsLocation(newLocation)

				// and it's either not significantly less accurate, or it has a speed
				&& (!isSignificantlyLessAccurate || newLocation.getSpeed() > 0))
		{
			// then we actually accept this location
			return true;
		}
		
		// Uses the caller's receive ticks, not the fix timestamps. If both ticks are 0, as in
		// getLastKnownLocation, this branch never fires.
		if ( // the current location is not provided by GPS,
				!isGpsLocation(currentBestLocation)

				// and the new location is provided by GPS
				&& isGpsLocation(newLocation)

				// the time from the last GPS location is high enough:
				&& ((newLocationNanotime - currentBestLocationNanotime) 
					>= MAX_TIME_TO_IGNORE_GPS_LOCATIONS_NANOS))
		{
			// then we actually accept this location
			// (usually this happens when indoors and when there is no WiFi)
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, accepting GPS location, " +
					"because the previous one was not from the GPS provider, " +
					"and enough time has passed");
			return true;
		}

		// Check whether the new location fix is newer or older
		final long timeDeltaNanos = getLocationTimeDeltaNanos(newLocation, currentBestLocation);

		// Both fixes' elapsed-realtime timestamps are compared here; a gap over 120 s decides
		// regardless of accuracy.
		final boolean isSignificantlyNewer = timeDeltaNanos > LOCATION_OBSOLETION_INTERVAL_NANOS;
		final boolean isSignificantlyOlder = timeDeltaNanos < -LOCATION_OBSOLETION_INTERVAL_NANOS;

		final boolean isNewer = timeDeltaNanos > 0;

		// If it's been more than two minutes since the current location,
		// we want to accept the new location regardless of accuracy
		if (isSignificantlyNewer)
		{
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, isSignificantlyNewer");
			return true;
		}
		else if (isSignificantlyOlder)
		{
			// those locations are already obsolete:
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, isSignificantlyOlder");    			
			return false;
		}
		
		// at this point we want to make sure that the new location has a speed
		// if we have a speed in the current location:
		// (maybe this is not OK:)
		if (currentBestLocation.hasSpeed() && !newLocation.hasSpeed()) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, the received location has no speed, " +
					"but the last one has, skipping...");
			return false;
		}

		// Determine location quality using a combination of timeliness and accuracy
		final boolean isFromSameProvider = isSameProvider(newLocation.getProvider(), currentBestLocation.getProvider());

		if (isMoreAccurate)
		{
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, isMoreAccurate");
			return true;
		}
		else if (isNewer && !isLessAccurate)
		{
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, isNewer && !isLessAccurate");
			return true;
		}
		else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
		{
			Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, isNewer && !isSignificantlyLessAccurate && isFromSameProvider");
			return true;
		}

		Logger.LogI("[GPS] [LocationManagerLocationProvider] isBetterLocation, " + String.format(Locale.US, 
				"NOT BETTER, timeDeltaNanos: %d, accuracyDelta: %d, isFromSameProvider: %b", 
				timeDeltaNanos, accuracyDelta, isFromSameProvider));

		return false;
	}

	/** Checks whether two reported providers are the same 
	 *
	 * TODO take from constants maybe
	 */
	public static boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same; one null provider does not match a non-null one.
		if (provider1 == null) {
			return provider2 == null;
		}

		return provider1.equals(provider2);
	}

	/**
	 * Throws NullPointerException if the location's provider is null.
	 */
	public static boolean isGpsLocation(Location location) {
		// TODO take from constants maybe
		return location != null && location.getProvider().equals("gps");
	}

	public static boolean isPassiveProvider(String provider) {
		// TODO take from constants maybe
		return TextUtils.equals(provider, "passive");
	}

	// -------------------------------------------------------------------------
	// interface ILocationProvider implementation

	@Override
	public void startLocationUpdates() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] startLocationUpdates()");
		
		// This guard makes repeated calls harmless. GPS_EVENT_STARTED and onProviderEnabled rely
		// on it when they call here again.
		if (locationUpdatesStarted) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] startLocationUpdates, location updates have already been started");
			return;
		}

		if (locationManager == null) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] startLocationUpdates, locationManager is null!");
			onFailed();
			return;
		}

		final boolean requestLocationUpdatesSucceeded = 
				requestLocationUpdates(locationUpdateIntervalInMSec);

		if (!requestLocationUpdatesSucceeded) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] requestLocationUpdates failed");
			onFailed();
			return;
		}

		// monitoring the status of GPS, which will help us
		// halt the signal if we fail to acquire the GPS position:

		Logger.LogI("[GPS] [LocationManagerLocationProvider] adding GPS status listener");
		// This is added before the flag is set; a failure above returns without it, and the
		// provider stays not started.
		locationManager.addGpsStatusListener(gpsStatusListener);
		
		locationUpdatesStarted = true;
		
		// we check the current state of the location providers:

		updateEnabledNonPassiveLocationProviders();

		String bestProviderName = getBestGpsProviderName();
		
		Logger.LogI("[GPS] [LocationManagerLocationProvider] bestProviderName = " + bestProviderName);
		
		// A passive-only best provider is treated as a failure because it cannot produce fixes of
		// its own.
		if ((bestProviderName == null) || 
				(isPassiveProvider(bestProviderName))) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] bestProviderName is null or passive");
			onFailed();
			return;
		}

		// starting from this moment, we'll try to trace our position:
		onEnabled();
		
		if (isNmeaEnabled)
		{
			Logger.LogI("[GPS] [LocationManagerLocationProvider] NMEA is enabled");

			// in case this device supports handling GPS NMEA stream, we subscribe here for it:
			locationManager.addNmeaListener( nmeaListener = new GpsStatus.NmeaListener() 
			{
				public void onNmeaReceived(long timestamp, String nmea) 
				{
					Logger.LogI("Nmea data received: " + timestamp + " " + nmea);
					for (final ILocationHandler next : locationHandlers)
					{
						next.onNmeaReceived(timestamp, nmea);
					}
				}
			});

			Logger.LogI("NmeaListener added");
		}
	}

	/**
	 * The parameter is the minimum time between updates in milliseconds, passed to the platform
	 * unchanged. Distance 0 means no distance filter.
	 */
	private boolean requestLocationUpdates(int timeoutRequest) {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] requestLocationUpdates() called, timeoutRequest: " + timeoutRequest);

		if (locationManager == null) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] locationManager == null");
			return false;
		}

		float distanceParam = 0;

		final List<String> allProviderNames = locationManager.getAllProviders();
		
		if (locationManager == null) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] locationManager == null");
			return false;
		}

		if (allProviderNames == null) {
			Logger.LogE("[GPS] [LocationManagerLocationProvider] getAllProviders returned null!");
			return false;
		}

		// Registers the same listener for every provider, including disabled and passive ones, so
		// onProviderEnabled/Disabled callbacks arrive for all of them.
		for (final String providerName : allProviderNames) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] requestLocationUpdates for provider " + providerName);

			locationManager.requestLocationUpdates(
					providerName,
					timeoutRequest,
					distanceParam,        			
					locationListener);
		}

		return true;
	}

	@Override
	public boolean areLocationUpdatesStarted() {
		return locationUpdatesStarted;
	}

	@Override
	public Location getCurrentLocation() {
		return currentLocation;
	}

	@Override
	public Location getLastKnownLocation() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] getLastKnownLocation");
		
		if (locationManager == null) {
			Logger.LogE("[GPS] [LocationManagerLocationProvider] getLastKnownLocation: locationManager == null");
			return null;
		}
		
		Location bestLocation = null;

		// we get the last known location from each one of the location
		// providers, and choose the best from these:
		
		final List<String> providers = locationManager.getProviders(true);

		for (final String provider : providers) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] getLastKnownLocation: getting last known location from provider " + provider);
			
			final Location newLocation = locationManager.getLastKnownLocation(provider);

			// Passes 0 for both ticks, so selection relies only on fix timestamps, accuracy, speed
			// and provider. The first non-null location is always taken.
			if (isBetterLocation(newLocation, 0, bestLocation, 0)) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] getLastKnownLocation: location is better");
				bestLocation = newLocation;
			}
		}

		Logger.LogI("[GPS] [LocationManagerLocationProvider] getLastKnownLocation: returning " + bestLocation);
		
		return bestLocation;
	}

	@Override
	public void registerLocationHandler(ILocationHandler locationHandler) {
		locationHandlers.add(locationHandler);
	}

	@Override
	public void unregisterLocationHandler(ILocationHandler locationHandler) {
		locationHandlers.remove(locationHandler);
	}

	// ------------------------------------------------------------------------
	// here we actually try to handle the GPS status changes, to a certain extent

	public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {

		@Override
		public void onGpsStatusChanged(int event) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] onGpsStatusChanged: " + dumpGpsEvent(event));
			
			if (gpsStatusListener == null || locationListener == null) {
				if (gpsStatusListener == null)
					Logger.LogI("[GPS] [LocationManagerLocationProvider] onGpsStatusChanged: gpsStatusListener is null");

				if (locationListener == null)
					Logger.LogI("[GPS] [LocationManagerLocationProvider] onGpsStatusChanged: locationListener is null");

				return;
			}

			switch (event) {
			// GPS_EVENT_STOPPED reports failure without clearing locationUpdatesStarted, so a
			// later GPS_EVENT_STARTED call into startLocationUpdates returns at the guard.
			case GpsStatus.GPS_EVENT_FIRST_FIX: {
				break;
			}
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
				break;
			}
			case GpsStatus.GPS_EVENT_STARTED: {
				startLocationUpdates();
				break;
			}
			case GpsStatus.GPS_EVENT_STOPPED: {
				onFailed();
				break;
			}
			default: {
				break;
			}
			}
		}
	};

	// ------------------------------------------------------------------------
	// readable names of location and GPS status codes

	public static String dumpLocationStatus(int status) {
		switch (status) {
		   case LocationProvider.AVAILABLE: return "AVAILABLE";
		   case LocationProvider.TEMPORARILY_UNAVAILABLE: return "TEMPORARILY_UNAVAILABLE";
		   case LocationProvider.OUT_OF_SERVICE: return "OUT_OF_SERVICE";
		   default: return "<UNKNOWN>";
		}
	}
	
	public static String dumpGpsEvent(int event) {
		switch (event) {
	    case GpsStatus.GPS_EVENT_FIRST_FIX: return "GPS_EVENT_FIRST_FIX";
	    case GpsStatus.GPS_EVENT_SATELLITE_STATUS: return "GPS_EVENT_SATELLITE_STATUS";
	    case GpsStatus.GPS_EVENT_STARTED: return "GPS_EVENT_STARTED";
	    case GpsStatus.GPS_EVENT_STOPPED: return "GPS_EVENT_STOPPED";
		default: return "<UNKNOWN>";
		}
	}
	
	// ------------------------------------------------------------------------
	// ANDROID LOCATION LISTENER (O.O.P)

	public LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] onLocationChanged"
     			   + ", provider: " + location.getProvider()
     			   + " location: " + location
     			   + " CURRENT location: " + currentLocation
     			   ); //TODO remove
			
			if (gpsStatusListener == null) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] onLocationChanged: gpsStatusListener is null");
				return;
			}
			
			// using an elapsed realtime nanos tick count, to be consistent
			// with the location timestamp itself:
			final long tickCountNanos = SystemClock.elapsedRealtime() * 1000 * 1000;

			// we check whether the new location for this provider is better
			// (i.e. more accurate, newer, or from a better provider, and within
			// some time-window)

			// if the retrieved location is better than the
			// previous best location, then we save it and broadcast
			// information to subscribers:

			if (isBetterLocation(
					location, 
					tickCountNanos, 
					currentLocation, 
					currentLocationNanotime)) {

				Logger.LogI("[GPS] [LocationManagerLocationProvider] onLocationChanged: " +
						"new location is better, number of handlers: " + locationHandlers.size());
				
				currentLocation = location;

				// The stored time is the receive tick, which the next isBetterLocation call
				// compares against for the GPS-override rule.
				currentLocationNanotime = tickCountNanos;

				// any subscribed location-handlers will hereby have their
				// callback onLocationUpdated() called:
				//
				for (final ILocationHandler next : locationHandlers) {
					next.onLocationUpdated(location);
				}
			}
		}

		public void onProviderDisabled(String provider) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderDisabled: " + provider);
			
			if (gpsStatusListener == null) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderDisabled: gpsStatusListener is null");
				return;
			}

			if (locationManager == null || isPassiveProvider(provider)) {
				if (locationManager == null)
					Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderDisabled: locationManager is null");
				
				if (isPassiveProvider(provider))
					Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderDisabled: provider is passive");
				
				return;
			}

			// remove returns false for an unknown provider, so disabling one that was never
			// tracked does not report failure.
			final boolean wasEnabled = enabledNonPassiveLocationProviders.remove(provider);

			Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderDisabled: was enabled: " + wasEnabled);
			
			// only when we remove the last non-passive location provider, 
			// we call onFailed()
			if (wasEnabled && enabledNonPassiveLocationProviders.isEmpty()) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderDisabled: no enabled non-passive providers left");
				onFailed();
			}
		}

		public void onProviderEnabled(String provider) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderEnabled: " + provider);
			
			if (gpsStatusListener == null) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderEnabled: gpsStatusListener is null");
				return;
			}
			
			if (locationManager == null || isPassiveProvider(provider)) {
				if (locationManager == null)
					Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderEnabled: locationManager is null");

				if (isPassiveProvider(provider))
					Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderEnabled: provider is passive");
				
				return;
			}

			// The state must be read before adding; otherwise onEnabled would never fire.
			final boolean emptyBefore = enabledNonPassiveLocationProviders.isEmpty();

			enabledNonPassiveLocationProviders.add(provider);
			
			// only when the first non-passive location provider is added,
			// we call onEnabled()
			if (emptyBefore) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] onProviderEnabled: adding first non-passive location provider");
				onEnabled();
			}

			// starting location updates, unless they are already started:
			startLocationUpdates();
		}

		public void onStatusChanged(String provider,
				int status,
				Bundle extras) {
			Logger.LogI(String.format(Locale.US, 
					"[GPS] [LocationManagerLocationProvider] onStatusChanged: %s, status: %s",
					provider, dumpLocationStatus(status)));
			
			//TODO later think over supporting OUT_OF_SERVICE specially...
		}
	};

	// ------------------------------------------------------------------------

	@Override
	public void stopLocationUpdates() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] stopLocationUpdates");
		
		if (locationManager != null) {
			Logger.LogI("[GPS] [LocationManagerLocationProvider] removing GPS status listener");
			
			locationManager.removeGpsStatusListener(gpsStatusListener);

			locationManager.removeUpdates(locationListener);

			if (nmeaListener != null) {
				locationManager.removeNmeaListener(nmeaListener);
				nmeaListener = null;
			}
		}

		// The flag is cleared even without a LocationManager so a later start can retry.
		locationUpdatesStarted = false;

		onDisabled();
	}

	private void onFailed() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] onFailed, number of handlers: " + locationHandlers.size());
		
		for (final ILocationHandler next : locationHandlers) {
			next.onLocationProviderFailed();
		}
	}
	
	private void onEnabled() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] onEnabled, number of handlers: " + locationHandlers.size());
		
		for (final ILocationHandler next : locationHandlers) {
			next.onLocationProviderEnabled();
		}
		
		// if we have no location yet, we pass the last known one
		// to our locationListener:
		if (currentLocation == null) {
			final Location last = getLastKnownLocation();
			if (last != null) {
				Logger.LogI("[GPS] [LocationManagerLocationProvider] onEnabled, sending last known location");
				locationListener.onLocationChanged(last);
			}
		}
	}

	private void onDisabled() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] onDisabled, number of handlers: " + locationHandlers.size());
		
		for (final ILocationHandler next : locationHandlers) {
			next.onLocationProviderDisabled();
		}
	}
	
	// ------------------------------------------------------------------------

	private void updateEnabledNonPassiveLocationProviders() {
		Logger.LogI("[GPS] [LocationManagerLocationProvider] updateEnabledNonPassiveLocationProviders");
		
		// The set is cleared first so it ends up empty when there is no LocationManager.
		enabledNonPassiveLocationProviders.clear();

		if (locationManager != null) {
			enabledNonPassiveLocationProviders.addAll(
					locationManager.getProviders(true));
			// LocationManager's passive provider name is "passive".
			enabledNonPassiveLocationProviders.remove("passive");
		}
		
		Logger.LogI("[GPS] [LocationManagerLocationProvider] updateEnabledNonPassiveLocationProviders: " + 
				Arrays.toString(enabledNonPassiveLocationProviders.toArray(new String[enabledNonPassiveLocationProviders.size()])));
	}

}
