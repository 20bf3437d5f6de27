/*
 * Three-argument callback that passes hour, minute and second strings on to the license-plate
 * fragment's duration labels. Each argument is checked in turn, so a null hours, minutes or
 * seconds makes Kotlin's parameter check throw and name that argument. The labels are updated only
 * when all three are present.
 */
package app.parking.map2;

import android.content.Context;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DurationUpdateCallback extends Lambda implements Function3 {
  @Override public Object invoke(Object first, Object second, Object third) {
    String hours = (String) first;
    String minutes = (String) second;
    String seconds = (String) third;
    if (hours == null) {
      Intrinsics.checkNotNullParameter(null, "hours");
      throw null;
    } else if (minutes == null) {
      Intrinsics.checkNotNullParameter(null, "minutes");
      throw null;
    } else if (seconds != null) {
      ParkingZoneLicensePlateFragment.updateDurationLabels(fragment, hours, minutes, seconds);
      return Unit.INSTANCE;
    } else {
      Intrinsics.checkNotNullParameter(null, "seconds");
      throw null;
    }
  }

  public final ParkingZoneLicensePlateFragment fragment;

  public DurationUpdateCallback(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    super(3);
    this.fragment = parkingZoneLicensePlateFragment;
  }
}
