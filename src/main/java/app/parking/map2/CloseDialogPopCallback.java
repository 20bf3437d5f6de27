/*
 * Dismiss action for the history load error dialog. It cancels the dialog and then pops one entry
 * off the back stack of the history fragment's activity, which leaves the history screen.
 * HistoryLoadResultHandler creates it, and it reaches the fragment through that handler.
 */
package app.parking.map2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.parking.ParkingErrorDialog;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseDialogPopCallback extends Lambda implements Function1 {
  @Override public Object invoke(Object o) {
    Dialog dialog = (ParkingErrorDialog) o;
    if (dialog == null) {
      Intrinsics.checkNotNullParameter(null, "dialog");
      throw null;
    }
    dialog.cancel();
    FragmentActivity activity = loadCallback.historyFragment.getActivity();
    // The pop only happens when a Parking4411Activity hosts the fragment; in any other activity,
    // or once the fragment is detached, only the dialog is cancelled.
    FragmentActivity parkingActivity = (Parking4411Activity) (!(activity instanceof Parking4411Activity) ? null : activity);
    if (!(parkingActivity == null)) {
      FragmentManager supportFragmentManager = parkingActivity.getSupportFragmentManager();
      if (!(supportFragmentManager == null)) {
        supportFragmentManager.popBackStack();
      }
    }
    return Unit.INSTANCE;
  }

  public final HistoryLoadResultHandler loadCallback;

  public CloseDialogPopCallback(HistoryLoadResultHandler historyLoadResultHandler) {
    super(1);
    this.loadCallback = historyLoadResultHandler;
  }
}
