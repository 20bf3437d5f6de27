package app.parking.map2;

import android.content.Context;

import app.dialog.confirm.ConfirmDialog;
import nl.talririx.services.parking.Parking4411Service;

/**
 * Runs when the logout dialog is confirmed. It logs out the current user and leaves closing the
 * dialog to the result callback.
 */
public final class LogoutClickHandler extends m.c.b.l_2 implements m.c.a.b_2 {
  @Override public Object invoke(Object o) {
    ConfirmDialog dialog = (ConfirmDialog) o;
    if (dialog == null) {
      m.c.b.k_2.a("dialog");
      throw null;
    }
    ((Parking4411Service) Parking4411Service.Companion.getInstance(context)).logoutCurrentUser(new LogoutResultCallback(this, dialog));
    return m.l_2.a;
  }

  public final ParkingHomeFragment host;
  public final Context context;

  public LogoutClickHandler(ParkingHomeFragment parkingHomeFragment, Context context) {
    super(1);
    this.host = parkingHomeFragment;
    this.context = context;
  }
}
