/*
 * Replaces the toast held in the shared TextUtilsKt.toast field. It cancels any current one,
 * builds a new toast from the margin layout with the given message and duration, pins it to the
 * bottom and shows it.
 */
package app.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog3.TextUtilsKt;
import lu.rtl.newmedia.rtltrafic.R;

public final class ShowMarginToastRunnable implements Runnable {
  public final String message;
  public final Context context;
  public final int duration;

  @Override
  public void run() {
    Toast toast = TextUtilsKt.toast;
    if (toast != null) {
      // Cancelling first keeps only the newest toast visible. ShowToastRunnable uses the same
      // field, so each cancels the other's toast.
      toast.cancel();
    }

    TextUtilsKt.toast = new Toast(this.context);
    LayoutInflater inflater = LayoutInflater.from(this.context);
    View layout = inflater.inflate(R.layout.toast_margin, null);
    ((TextView)layout.findViewById(landeto.cits.sdk.core.R.id.message)).setText(this.message);
    TextUtilsKt.toast.setDuration(this.duration);
    TextUtilsKt.toast.setView(layout);
    // Bottom gravity with zero x and y offsets.
    TextUtilsKt.toast.setGravity(Gravity.BOTTOM, 0, 0);
    TextUtilsKt.toast.show();
  }

  public ShowMarginToastRunnable(Context context, String message, int duration) {
    this.context = context;
    this.message = message;
    this.duration = duration;
  }
}
