/*
 * Listens for location fixes during auto-start detection and accepts a fix only when its speed,
 * rounded by roundDistanceKmh, is at least 10 km/h. When a fix is accepted, it stops the service's
 * location updates and starts the app if motion auto-start is enabled and HmpState.hmpActive is
 * false. Slower fixes are only logged, and the updates keep running.
 */
package app.autostart;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.config.contract.AppUtils;
import app.state.HmpState;
import app.misc.PrefKeys;

import nl.talririx.services.autostart.AutoStartDetectionService;

public final class AutoStartLocationListener
  implements LocationListener
{
  public final AutoStartDetectionService service;
  
  public AutoStartLocationListener(AutoStartDetectionService paramAutoStartDetectionService)
  {
    service = paramAutoStartDetectionService;
  }
  
  public void onLocationChanged(Location paramLocation)
  {
    if (paramLocation != null)
    {
      AutoStartDetectionService.Companion.log("AutoStart location obtained. [hasSpeed " + paramLocation.hasSpeed() + "] [speed " + paramLocation.getSpeed() + "] [speed km/h " + AppUtils.Helpers.roundDistanceKmh(paramLocation) + "] [accuracy " + paramLocation.getAccuracy() + ']');
      // A fix that rounds to 9 km/h is logged as invalid and listening continues; one that rounds
      // to 10 km/h passes.
      if (AppUtils.Helpers.roundDistanceKmh(paramLocation) >= 10)
      {
        AutoStartDetectionService.Companion.log("AutoStart location was valid.");
        // Updates stop before the preference check, so one valid fix ends listening even when
        // motion auto-start is disabled.
        AutoStartDetectionService.stopLocationUpdates(service);
        if ((PrefKeys.motionAutoStart.isEnabled(service.getApplicationContext())) && (!HmpState.hmpActive)) {
          AutoStartDetectionService.autoStartApp(service, service.getApplicationContext());
        }
      }
      else
      {
        AutoStartDetectionService.Companion.log("AutoStart location was invalid.");
      }
    }
  }
  
  public void onProviderDisabled(String paramString) {}
  
  public void onProviderEnabled(String paramString) {}
  
  public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {}
}
