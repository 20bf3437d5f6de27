/*
 * Callbacks a location source invokes for new position fixes, for timestamped raw NMEA sentences,
 * and for the provider being enabled, disabled or failing.
 */
package mivono.android.navigationsystem;

import android.location.Location;

public interface ILocationHandler {
    public void onLocationUpdated(Location location);

    public void onNmeaReceived(long timestamp, String nmea);

    public void onLocationProviderEnabled();

    public void onLocationProviderDisabled();

    public void onLocationProviderFailed();
}
