package app.parking.map2;

import android.content.Context;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

/**
 * Passes parking completion to the session listener. Nothing happens when no listener is set.
 */
public final class ParkingCompleteCallback extends m.c.b.l_2 implements m.c.a.a_2 {
  @Override public Object invoke() {
    ParkingZoneLicensePlateFragment.SessionListener sl = fragment.getSessionListener();
    if (sl != null) {
      sl.onParkingCompleted();
    }
    return m.l_2.a;
  }

  /**
   * The context argument is accepted but not stored.
   */
  public ParkingCompleteCallback(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    super(0);
    this.fragment = parkingZoneLicensePlateFragment;
  }

  public final ParkingZoneLicensePlateFragment fragment;
}
