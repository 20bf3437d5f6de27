package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services LocationServices: the settings check asks the platform's
 * LocationManager. A high-accuracy request needs the GPS provider switched on, any other request
 * the GPS or network provider; when a needed provider is present but off, the status carries a
 * resolution that opens the system's location settings.
 */
public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final SettingsApi SettingsApi = (client, request) -> {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsPresent = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsUsable = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean met = true, fixable = true;
        for (LocationRequest r : request.requests) {
            boolean highAccuracy = r.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
            met &= highAccuracy ? gpsUsable : gpsUsable || networkUsable;
            fixable &= highAccuracy ? gpsPresent : gpsPresent || networkPresent;
        }
        // The real resolution shows the Play services dialog that turns location on; this one
        // opens the system settings screen.
        Status status = met ? new Status(LocationSettingsStatusCodes.SUCCESS, null, null)
                : fixable ? new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE))
                : new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, null, null);
        return new PendingResult<>(new LocationSettingsResult(status, new LocationSettingsStates(gpsUsable, gpsPresent)));
    };

    private LocationServices() {
    }
}
