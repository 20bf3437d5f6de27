/*
 * Confirm action for logging out from the parking home fragment. It starts the logout on the
 * Parking4411Service instance for the stored context and returns at once.
 */
package app.parking.map2;

import android.content.Context;

import app.dialog.confirm.ConfirmDialog;
import nl.talririx.services.parking.Parking4411Service;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutClickHandler extends Lambda implements Function1 {
  @Override public Object invoke(Object o) {
    ConfirmDialog dialog = (ConfirmDialog) o;
    if (dialog == null) {
      Intrinsics.checkNotNullParameter(null, "dialog");
      throw null;
    }
    // The dialog is handed to LogoutResultCallback, which closes it and finishes the activity once
    // the service reports back.
    Parking4411Service.Companion.getInstance(context).logoutCurrentUser(new LogoutResultCallback(this, dialog));
    return Unit.INSTANCE;
  }

  public final ParkingHomeFragment host;
  public final Context context;

  public LogoutClickHandler(ParkingHomeFragment parkingHomeFragment, Context context) {
    super(1);
    this.host = parkingHomeFragment;
    this.context = context;
  }
}
