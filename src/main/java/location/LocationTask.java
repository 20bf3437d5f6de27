/*
 * Processes one location off the main thread for LocationService. It may derive speed and bearing,
 * fills gaps from recent samples, and updates LocationState and the real-time bus. It then decides
 * whether the location counts as a 25 m step before storing it in the raw history. It reads and
 * writes the service's shared fields.
 */
package location;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import n.a.f.o.connection.ConnectionBuses;
import n.a.f.o.connection.GpsConnectionLogEntry;
import app.state.LocationState;

public class LocationTask extends AsyncTask<Void, Void, Void> {
    public final LocationService service;
    public final Location location;
    public final Location previousLocation;

    public LocationTask(LocationService service, Location location, Location previousLocation) {
        this.service = service;
        this.location = location;
        this.previousLocation = previousLocation;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        // Missing speed and bearing are computed here only on builds whose fingerprint contains
        // "generic", and only for the CitsInternal flavor after the config is refreshed.
        if (Build.FINGERPRINT.contains("generic")) {
            ConfigAccess.refresh();

            if (ConfigAccess.getFlavor().isCitsInternal()) {
                if (!location.hasSpeed()) {
                    LocationService.updateSpeed(service, location);
                } else {
                    // A location with its own speed clears the reference, so the next derived
                    // speed starts fresh.
                    service.previousLocation = null;
                }

                if (!location.hasBearing()) {
                    service.updateBearing(location, previousLocation);
                }
            }
        }

        // For example, after a 12 m/s sample the next two speedless locations get 12 m/s, and
        // later ones stay without speed until a location with a speed arrives. Bearing is filled
        // without such a limit.
        if (location.hasSpeed()) {
            service.speedSample = location.getSpeed();
            service.count = 2;
        } else if (service.speedSample != null && service.count > 0) {
            location.setSpeed(service.speedSample);
            service.count--;
        }

        if (location.hasBearing()) {
            service.bearingSample = location.getBearing();
        } else if (service.bearingSample != null) {
            location.setBearing(service.bearingSample);
        }

        LocationState.setLocation(location);

        if ("gps".equals(location.getProvider())) {
            ConnectionBuses.getBusHasGpsConnection().subject.onNext(new GpsConnectionLogEntry(true, "true / FmLocService / location.getProvider() = GPS_PROVIDER"));
        }

        LocationBusesKt.getBusRealTime2().subject.onNext(location);

        if (service.firstFix) {
            service.firstFix = false;
            service.processLocation(location);
        } else {
            // Without a previous location, no distance is counted and processLocation is not
            // called.
            if (previousLocation != null) {
                float distance = location.distanceTo(previousLocation);
                service.segmentDistance = service.segmentDistance + distance;

                if (!service.oneKmReached) {
                    service.totalDistance = service.totalDistance + distance;

                    if (service.totalDistance >= 1000) {
                        AppUtils.Helpers.logEvent("user - 1 km underway");

                        service.oneKmReached = true;
                    }
                }

                // Any overshoot is dropped: 18 m plus 12 m reaches 30 m, which triggers
                // processLocation and resets the distance to 0, not 5.
                if (service.segmentDistance >= 25) {
                    service.segmentDistance = 0;

                    service.processLocation(location);
                }
            }
        }

        // Every location lands in the raw history, including those that processLocation also
        // stored as sent.
        service.storeLocation(location, false);

        if (service.running) {
            service.running = false;
            LocationState.setMockLocation(location);
        }

        return null;
    }
}
