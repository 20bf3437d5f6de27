/*
 * Subscribes the manager's locationListener to GPS updates with a minimum time of 0 ms and a
 * minimum distance of 0 m, so the provider reports as often as it produces fixes.
 */
package app.sensing;

import android.location.LocationManager;
import landeto.cits.sdk.core.manager.CITSLocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequestGpsUpdates extends Lambda implements Function1 {
  public final CITSLocationManager manager;

  public RequestGpsUpdates(CITSLocationManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public Object invoke(Object context) {
    // A null receiver ends in an exception before any subscription is made.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
    this.manager.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, this.manager.locationListener);
    return Unit.INSTANCE;
  }
}
