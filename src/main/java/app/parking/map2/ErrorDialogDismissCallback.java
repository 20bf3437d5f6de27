/*
 * Dialog action for the parking home fragment. It cancels the confirm dialog it is given and, when
 * the fragment sits in a Parking4411Activity, asks that activity to show its location fragment.
 */
package app.parking.map2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.dialog.confirm.ConfirmDialog;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogDismissCallback extends Lambda implements Function1 {
  @Override public Object invoke(Object o) {
    Dialog dialog = (ConfirmDialog) o;
    if (dialog == null) {
      Intrinsics.checkNotNullParameter(null, "dialog");
      throw null;
    }
    dialog.cancel();
    FragmentActivity activity = host.getActivity();
    // Any other host activity, or none once the fragment is detached, becomes null here, so only
    // the dialog is closed.
    if (!(activity instanceof Parking4411Activity)) {
      activity = null;
    }
    Parking4411Activity parkingActivity = (Parking4411Activity) activity;
    if (parkingActivity != null) {
      parkingActivity.showLocationFragment();
    }
    return Unit.INSTANCE;
  }

  public ErrorDialogDismissCallback(ParkingHomeFragment parkingHomeFragment) {
    super(1);
    this.host = parkingHomeFragment;
  }

  public final ParkingHomeFragment host;
}
