package app.parking.map2;

import android.app.Activity;

import app.dialog.confirm.ConfirmDialog;

/**
 * Runs after logout. The boolean result is read but ignored, so the dialog closes and the activity
 * finishes either way.
 */
public final class LogoutResultCallback extends m.c.b.l_2 implements m.c.a.b_2 {
  @Override public Object invoke(Object result) {
    ((Boolean) result).booleanValue();
    dialog.cancel();
    Activity it = logoutCallback.host.getActivity();
    if (!(it == null)) {
      it.finish();
    }
    return m.l_2.a;
  }

  public final LogoutClickHandler logoutCallback;
  public final ConfirmDialog dialog;

  public LogoutResultCallback(LogoutClickHandler logoutClickHandler, ConfirmDialog dialog) {
    super(1);
    this.logoutCallback = logoutClickHandler;
    this.dialog = dialog;
  }
}
