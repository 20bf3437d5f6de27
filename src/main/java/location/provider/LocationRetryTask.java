/*
 * Waits for location permission and then starts Android location updates for the provider. On each
 * timer run it checks fine and coarse permission. If both are granted, it posts GPS and network
 * update requests to the provider's main-thread handler and cancels itself; otherwise it logs and
 * waits for the next run.
 */
package location.provider;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.TimerTask;

public class LocationRetryTask extends TimerTask {

    public final AndroidLocationProvider provider;

    public LocationRetryTask(AndroidLocationProvider provider) {
        this.provider = provider;
    }

    @Override public void run() {
        int fine = ContextCompat.checkSelfPermission(AndroidLocationProvider.getContext(provider), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = ContextCompat.checkSelfPermission(AndroidLocationProvider.getContext(provider), Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean hasPermission = fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED;

        // Both permissions must be granted; one missing permission keeps the task retrying.
        if (hasPermission) {
            Runnable requestUpdatesRunnable = new Runnable() {
                @Override public void run() {
                    // Each provider is requested in its own try block, so a failing GPS request
                    // still lets the network request run.
                    try {
                        AndroidLocationProvider.getLocationManager(provider).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, provider);
                    } catch (Exception e) {
                        AndroidLocationProvider.getLogger(provider).error("Exception requesting GPS_PROVIDER location updates: " + e.getMessage());

                    }
                    try {
                        AndroidLocationProvider.getLocationManager(provider).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, provider);
                    } catch (Exception e) {
                        AndroidLocationProvider.getLogger(provider).error("Exception requesting NETWORK_PROVIDER location updates: " + e.getMessage());
                    }
                }
            };

            AndroidLocationProvider.getHandler(provider).post(requestUpdatesRunnable);
            // The task cancels itself right after posting, before the requests run, so a later
            // request failure is logged but not retried.
            this.cancel();
        } else {
            AndroidLocationProvider.getLogger(provider).error("No location permission! Checking again in 5 seconds.." );

        }
    }
}
