package com.google.android.gms.location;

/** Stand-in for Play services LocationSettingsStates: whether GPS is on the device and switched on. */
public final class LocationSettingsStates {
    private final boolean gpsUsable, gpsPresent;

    public LocationSettingsStates(boolean gpsUsable, boolean gpsPresent) {
        this.gpsUsable = gpsUsable;
        this.gpsPresent = gpsPresent;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isGpsPresent() {
        return gpsPresent;
    }
}
