/*
 * Completes a logout started by LogoutClickHandler by closing its confirm dialog and finishing the
 * home fragment's activity, if the fragment still has one.
 */
package app.parking.map2;

import android.app.Activity;

import app.dialog.confirm.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoutResultCallback extends Lambda implements Function1 {
  @Override public Object invoke(Object result) {
    ((Boolean) result).booleanValue();
    dialog.cancel();
    Activity it = logoutCallback.host.getActivity();
    if (!(it == null)) {
      it.finish();
    }
    return Unit.INSTANCE;
  }

  public final LogoutClickHandler logoutCallback;
  public final ConfirmDialog dialog;

  public LogoutResultCallback(LogoutClickHandler logoutClickHandler, ConfirmDialog dialog) {
    super(1);
    this.logoutCallback = logoutClickHandler;
    this.dialog = dialog;
  }
}
