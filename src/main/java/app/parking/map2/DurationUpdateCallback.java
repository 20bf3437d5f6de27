package app.parking.map2;

import android.content.Context;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

/**
 * Receives the formatted hours, minutes and seconds and passes them to the fragment for display.
 */
public final class DurationUpdateCallback extends m.c.b.l_2 implements m.c.a.d_2 {
  @Override public Object a(Object first, Object second, Object third) {
    String hours = (String) first;
    String minutes = (String) second;
    String seconds = (String) third;
    // All three parts must be non-null. The first null one fails with its name before any update
    // is made.
    if (hours == null) {
      m.c.b.k_2.a("hours");
      throw null;
    } else if (minutes == null) {
      m.c.b.k_2.a("minutes");
      throw null;
    } else if (seconds != null) {
      ParkingZoneLicensePlateFragment.updateDuration(fragment, hours, minutes, seconds);
      return m.l_2.a;
    } else {
      m.c.b.k_2.a("seconds");
      throw null;
    }
  }

  public final ParkingZoneLicensePlateFragment fragment;

  /**
   * The context argument is accepted but not stored.
   */
  public DurationUpdateCallback(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    super(3);
    this.fragment = parkingZoneLicensePlateFragment;
  }
}
