package app.traffic.core.service.location.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import location.LocationListener2;
import location.LocationService;
import location.LocationSource;

/**
 * Location source on the platform's LocationManager: GPS fixes go to the listening location
 * service; when GPS stays silent for a while, network fixes are asked for as a fallback until GPS
 * delivers again. Without location permission it retries every five seconds.
 */
public class LocationProviderSource implements LocationSource {
    public static final long FALLBACK_DELAY_MS = TimeUnit.SECONDS.toMillis(30);

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LocationManager client;
    /** Receives the fixes; null while stopped. */
    public LocationListener2 callback;
    /** Retries the request while the permission is missing. */
    public Timer timer;
    public FallbackTask fallbackTask;
    public boolean networkActive;

    public final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationProviderSource(Context context) {
        this.context = context;
        this.client = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void addListener(LocationListener2 listener) {
        // Only one listener: a new one replaces the previous one.
        this.callback = listener;
        // The previous permission poll is cancelled so that two timers never request updates.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Polls at once and then every 5 s until the permission is granted, then stops and
        // requests updates on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (hasPermission()) {
                    // Cancels only this task; the timer is cancelled by stop or the next
                    // addListener.
                    cancel();
                    handler.post(LocationProviderSource.this::requestUpdates);
                }
            }
        }, 0L, 5000L);
    }

    @Override
    public void stop() {
        // Cleared first, so fixes that arrive before removal runs are dropped.
        callback = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (fallbackTask != null) {
            fallbackTask.timer.cancel();
            fallbackTask = null;
        }
        // Removal is posted to the main thread, where the updates were requested.
        handler.post(this::removeUpdates);
    }

    public boolean hasPermission() {
        // Both fine and coarse location must be granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public void requestUpdates() {
        // Also covers a request posted before stop cleared the callback.
        if (client == null || callback == null) {
            return;
        }
        try {
            client.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, platformListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // No GPS on this device: the network fallback below is all there is.
        }
        // The fallback countdown starts even when GPS could not be requested.
        scheduleFallback();
    }

    /** Network fixes are asked for when no GPS fix arrives within the fallback delay. */
    public void scheduleFallback() {
        if (fallbackTask != null) {
            fallbackTask.timer.cancel();
        }
        // The timer thread only posts; the network request runs on the main thread.
        fallbackTask = new FallbackTask(() -> handler.post(this::requestNetworkUpdates), FALLBACK_DELAY_MS);
    }

    @SuppressLint("MissingPermission")
    public void requestNetworkUpdates() {
        // networkActive keeps network updates from being requested twice.
        if (client == null || callback == null || networkActive) {
            return;
        }
        try {
            client.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, platformListener, Looper.getMainLooper());
            networkActive = true;
        } catch (RuntimeException e) {
            // No network provider either: wait for GPS.
        }
    }

    public void deliver(Location location) {
        // Only GPS fixes reset the fallback; network fixes are delivered without touching it.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            // GPS is back: drop the network fixes and watch GPS again.
            if (networkActive) {
                // removeUpdates drops both providers, so GPS is requested again right after.
                client.removeUpdates(platformListener);
                networkActive = false;
                requestUpdates();
            } else {
                // Another GPS fix restarts the 30 s countdown.
                scheduleFallback();
            }
        }
        // Read once into a local, because stop can clear the field.
        LocationListener2 listener = callback;
        if (listener != null) {
            ((LocationService) listener).updateLocation(location);
        }
    }

    public void removeUpdates() {
        if (client != null) {
            client.removeUpdates(platformListener);
        }
        // Reset so that a later start can request network fixes again.
        networkActive = false;
    }
}
