/*
 * Feeds Android LocationManager fixes to a single LocationService listener. addListener starts a
 * LocationRetryTask, which retries every 5 seconds until permission allows requesting GPS and
 * network updates, and a LocationWatchdog that flags long gaps between fixes. stop cancels both
 * and removes the updates on the main thread. Network fixes are forwarded only until the first GPS
 * fix, and GPS availability changes are sent to the listener only when the enabled flag changes.
 */
package location.provider;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.config2.ConfigAccess;
import app.config.flavor.LogCategory;
import location.LocationListener2;
import location.LocationService;
import location.LocationSource;
import eltemex.LoggerProvider;
import androidx.core.content.ContextCompat;

import java.util.Timer;

import org.slf4j.Logger;

public class AndroidLocationProvider implements LocationSource, LocationListener {
    /**
     * Timer running the permission retry task; each addListener creates a new one.
     */
    public Timer timer;

    public LocationWatchdog watchdog;

    public Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT);

    public LocationManager locationManager = null;
    
    public LocationListener2 listener = null;

    /**
     * Last enabled state sent to the listener. Null means none has been sent yet, so the first
     * notification always goes through.
     */
    public Boolean lastEnabled = null;
    public Context context;

    public Handler handler = new Handler(Looper.getMainLooper());
    
    public AndroidLocationProvider(Context context) {
        super();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context;
    }

    /**
     * True until the first GPS fix. While it is true, network fixes are forwarded; afterwards they
     * are dropped.
     */
    public boolean awaitingGpsFix = true;

    public static Context getContext(AndroidLocationProvider provider) {
        return provider.context;
    }

    public static Handler getHandler(AndroidLocationProvider provider) {
        return provider.handler;
    }

    public static Logger getLogger(AndroidLocationProvider provider) {
        return provider.logger;
    }

    public static LocationManager getLocationManager(AndroidLocationProvider provider) {
        return provider.locationManager;
    }

    @Override public void onLocationChanged(Location location) {
        if (listener != null) {
            // check if location was retrieved by GPS or NETWORK
            if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER) && !this.awaitingGpsFix) {
                return;
            }
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER) && this.awaitingGpsFix) {
                logger.info("[AndroidLocationProvider] onLocationChanged() First GPS fix! Stop using network locations now.." );
                this.awaitingGpsFix = false;
            }
            ((LocationService) listener).updateLocation(location);
            // Any delivered fix counts as GPS being enabled and resets the watchdog's idle time.
            notifyEnabledState(true);
            if(watchdog != null){
                watchdog.markFix();
            }
        }
    }

    @Override public void onProviderDisabled(String provider) {
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            notifyEnabledState(false);
        }
    }

    @Override public void onProviderEnabled(String provider) {
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            notifyEnabledState(true);
        }
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            if (status == LocationProvider.OUT_OF_SERVICE) {
                notifyEnabledState(false);
            } else {
                notifyEnabledState(true);
            }
        }
    }

    @Override public void stop() {
        if(timer != null){
            timer.cancel();
        }
        if(watchdog != null){
            watchdog.timer.cancel();
        }
        // Both timers are cancelled before this check, so they stop even when there is no location
        // manager.
        if (locationManager == null)
            return;
        // Clearing the listener first stops further fixes and status changes from being forwarded
        // while the removal waits on the handler.
        listener = null;
        int fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean hasPermission = fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED;
        // Removal is attempted only when both fine and coarse permission are granted, the same
        // check used before requesting updates.
        if (hasPermission) {
            handler.post(new Runnable() {
                @Override public void run() {
                    removeUpdates();
                }
            });
        }
    }

    @Override public void addListener(LocationListener2 listener) {
        if (locationManager != null) {
            this.listener = listener;
            // The retry task runs immediately (delay 0) and then every 5000 ms until it cancels
            // itself.
            timer = new Timer();
            timer.scheduleAtFixedRate(new LocationRetryTask(this), 0, 5000);
            watchdog = new LocationWatchdog();
            watchdog.start();
        } else {
            logger.error("No location manager! This is not good.." );

        }
    }

    public void removeUpdates() {
        locationManager.removeUpdates(this);
    }

    public final synchronized void notifyEnabledState(boolean enabled) {
        // Synchronized so that concurrent callers compare and set lastEnabled together. With no
        // listener, nothing is sent and lastEnabled stays unchanged, so the next call tries again.
        if (lastEnabled == null || enabled != lastEnabled.booleanValue()) {
            if (listener != null) {
                lastEnabled = enabled;
                ((LocationService) listener).onLocationStatus(1, enabled);
            }
        }
    }
}
