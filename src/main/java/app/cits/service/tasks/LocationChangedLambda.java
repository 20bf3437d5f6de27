/*
 * Work item scheduled by LocationCallback: it forwards the location captured at construction to
 * the GPS task's onLocationChanged, reaching the task through the callback that created it.
 */
package app.cits.service.tasks;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationChangedLambda extends Lambda implements Function1 {
  public final LocationCallback callback;
  public final Location location;

  public Object invoke(Object obj) {
    // obj is the receiver argument that doAsync supplies; if it is null, this throws before the
    // task is called.
    if (obj == null) {
      Intrinsics.checkParameterIsNotNull(obj, "receiver$0");
      throw null;
    }
    else {
      this.callback.task.onLocationChanged(this.location);
      return Unit.INSTANCE;
    }
  }

  public LocationChangedLambda(LocationCallback callback, Location location) {
    super(1);
    this.callback = callback;
    this.location = location;
  }
}
