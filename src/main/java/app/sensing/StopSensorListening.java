/*
 * Unregisters the CITSSensorManager from every sensor it listens to, undoing both registrations
 * made by StartSensorListening; a null receiver throws first.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSSensorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopSensorListening extends Lambda implements Function1 {
  public final CITSSensorManager manager;

  public StopSensorListening(CITSSensorManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public Object invoke(Object context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
    // The manager object is passed because it is the listener it was registered under.
    this.manager.sensorManager.unregisterListener(this.manager);
    return Unit.INSTANCE;
  }
}
