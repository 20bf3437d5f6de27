/*
 * Receives the outcome of a stop-parking request, together with the session it concerns, for the
 * license-plate fragment. After stopping the stop button's loader, it handles three statuses.
 * Success cancels the countdown and passes the session to the fragment's listener. A first-try
 * failure clears the GPS flag and sends the stop request again. A final failure closes the
 * activity.
 */
package app.parking.map2;

import android.app.Activity;
import android.content.Context;

import app.model.ActionResult;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.LoaderButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopStatusHandler extends Lambda implements Function2 {
  @Override public Object invoke(Object first, Object second) {
    ActionResult status = (ActionResult) first;
    Parking4411Session session = (Parking4411Session) second;
    if (status == null) {
      Intrinsics.checkNotNullParameter(null, "status");
      throw null;
    }
    ((LoaderButton) fragment.findView(R.id.stopParkingButton)).setLoading(false);
    switch (status) {
      case ACTION_SUCCESS:
        // The countdown is cancelled even when no listener is set to receive the session.
        fragment.countdownTimer.cancel();
        ParkingZoneLicensePlateFragment.SessionListener sl = fragment.getListener();
        if (sl != null) {
          sl.onSession(session);
          break;
        }
        break;
      case ACTION_FAILED_FIRST_TRY:
        ParkingZoneLicensePlateFragment.access$setGpsAvailable(fragment, false);
        ParkingZoneLicensePlateFragment.stopParkingSession(fragment, context);
        break;
      // A final failure finishes the hosting activity when there is one; any other status does
      // nothing beyond stopping the loader.
      case ACTION_FAILED:
        Activity activity = fragment.getActivity();
        if (!(activity == null)) {
          activity.finish();
          break;
        }
        break;
    }
    return Unit.INSTANCE;
  }

  public final ParkingZoneLicensePlateFragment fragment;
  public final Context context;

  public StopStatusHandler(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    super(2);
    this.fragment = parkingZoneLicensePlateFragment;
    this.context = context;
  }
}
