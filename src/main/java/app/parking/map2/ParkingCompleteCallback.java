/*
 * No-argument callback that tells the license-plate fragment's session listener there is no
 * session; when no listener is set, calling it does nothing.
 */
package app.parking.map2;

import android.content.Context;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingCompleteCallback extends Lambda implements Function0 {
  @Override public Object invoke() {
    ParkingZoneLicensePlateFragment.SessionListener sl = fragment.getListener();
    if (sl != null) {
      sl.onNoSession();
    }
    return Unit.INSTANCE;
  }

  public ParkingCompleteCallback(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    super(0);
    this.fragment = parkingZoneLicensePlateFragment;
  }

  public final ParkingZoneLicensePlateFragment fragment;
}
