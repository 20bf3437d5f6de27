/*
 * One-argument callback for location updates to the GPS task. It rejects a null location;
 * otherwise it wraps the location in a LocationChangedLambda, hands that to Anko's doAsync, and
 * returns Unit without waiting for the work to run.
 */
package app.cits.service.tasks;

import android.location.Location;

import landeto.cits.sdk.core.service.task.CITSGPSTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationCallback extends Lambda implements Function1 {
  public final CITSGPSTask task;

  public Object invoke(Object obj) {
    Location location = (Location)obj;
    if (location == null) {
      // Throws for a null location, so nothing is scheduled.
      Intrinsics.checkParameterIsNotNull(location, "it");
      throw null;
    }
    else {
      // handles the new location off the calling thread
      org.jetbrains.anko.AsyncKt.doAsync(task, null, new LocationChangedLambda(this, location));
      return Unit.INSTANCE;
    }
  }

  public LocationCallback(CITSGPSTask task) {
    super(1);
    this.task = task;
  }
}
