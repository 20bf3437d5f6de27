package app.parking.map2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.parking.ParkingErrorDialog;
import nl.talririx.controllers.activities.parking.Parking4411Activity;

/**
 * Handles closing the history-load error dialog: it cancels the dialog, then pops the back stack.
 */
public final class CloseDialogPopCallback extends m.c.b.l_2 implements m.c.a.b_2 {
  @Override public Object invoke(Object o) {
    Dialog dialog = (ParkingErrorDialog) o;
    if (dialog == null) {
      m.c.b.k_2.a("dialog");
      throw null;
    }
    dialog.cancel();
    FragmentActivity activity = loadCallback.historyFragment.getActivity();
    // The back stack is popped only when the host is a Parking4411Activity. Any other host just
    // sees the dialog close.
    FragmentActivity parkingActivity = (Parking4411Activity) (!(activity instanceof Parking4411Activity) ? null : activity);
    if (!(parkingActivity == null)) {
      FragmentManager supportFragmentManager = parkingActivity.getSupportFragmentManager();
      if (!(supportFragmentManager == null)) {
        supportFragmentManager.e();
      }
    }
    return m.l_2.a;
  }

  public final HistoryLoadResultHandler loadCallback;

  public CloseDialogPopCallback(HistoryLoadResultHandler historyLoadResultHandler) {
    super(1);
    this.loadCallback = historyLoadResultHandler;
  }
}
