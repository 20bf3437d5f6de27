/*
 * Receives the outcome of a start-parking request from the license-plate fragment. It first stops
 * the start button's loader when that button is found. On success it refreshes the fragment's
 * session state. On a first-try failure it marks the connection as unavailable and sends the same
 * start request again with the stored location and plate.
 */
package app.parking.map2;

import android.content.Context;

import app.model.ActionResult;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.views.LoaderButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartStatusHandler extends Lambda implements Function1 {
  @Override public Object invoke(Object o) {
    ActionResult status = (ActionResult) o;
    if (status == null) {
      Intrinsics.checkNotNullParameter(null, "status");
      throw null;
    }
    LoaderButton loaderButton = (LoaderButton) fragment.findView(R.id.startParkingButton);
    if (loaderButton != null) {
      loaderButton.setLoading(false);
    }
    // Only these two statuses act; any other, such as a later failure, ends with just the loader
    // stopped.
    switch (status) {
      case ACTION_SUCCESS:
        ParkingZoneLicensePlateFragment.access$updateSessionState(fragment, context);
        break;
      case ACTION_FAILED_FIRST_TRY:
        ParkingZoneLicensePlateFragment.access$setInternetAvailable(fragment, false);
        ParkingZoneLicensePlateFragment.startParkingSession(fragment, context, location, plate);
        break;
    }
    return Unit.INSTANCE;
  }

  public final ParkingZoneLicensePlateFragment fragment;
  public final Context context;
  /**
   * The location and plate are kept so that the retry can repeat the original request.
   */
  public final Parking4411Location location;
  public final Parking4411LicensePlate plate;

  public StartStatusHandler(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context, Parking4411Location parking4411Location, Parking4411LicensePlate parking4411LicensePlate) {
    super(1);
    this.fragment = parkingZoneLicensePlateFragment;
    this.context = context;
    this.location = parking4411Location;
    this.plate = parking4411LicensePlate;
  }
}
