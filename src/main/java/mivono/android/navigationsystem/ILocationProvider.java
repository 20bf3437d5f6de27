/*
 * Contract for a location source. Callers register ILocationHandler callbacks, start and stop
 * updates, check whether updates are running, and read the current or last known Location.
 */
package mivono.android.navigationsystem;

import android.location.Location;

public interface ILocationProvider {

    public Location getCurrentLocation();

    public Location getLastKnownLocation();

    public void registerLocationHandler(ILocationHandler newLocationHandler);

    public void unregisterLocationHandler(ILocationHandler newLocationHandler);

    public void startLocationUpdates();

    public void stopLocationUpdates();

    public boolean areLocationUpdatesStarted();
}
