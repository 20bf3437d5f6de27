/*
 * Cancels the toast held in the shared TextUtilsKt.toast field, then stores and shows a new toast
 * built from the plain toast layout with the given message and duration.
 */
package app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog3.TextUtilsKt;
import lu.rtl.newmedia.rtltrafic.R;

public final class ShowToastRunnable implements Runnable {
  public final String message;
  public final Context context;
  public final int duration;

  @Override
  public void run() {
    Toast toast = TextUtilsKt.toast;
    if (toast != null) {
      toast.cancel();
    }

    // The new toast is stored before it is shown, so the next run of either runnable can cancel
    // it.
    TextUtilsKt.toast = new Toast(this.context);
    LayoutInflater inflater = LayoutInflater.from(this.context);
    View layout = inflater.inflate(R.layout.toast, null);
    ((TextView)layout.findViewById(landeto.cits.sdk.core.R.id.message)).setText(this.message);
    TextUtilsKt.toast.setDuration(this.duration);
    TextUtilsKt.toast.setView(layout);
    // No gravity is set, so the platform's default toast position applies.
    TextUtilsKt.toast.show();
  }

  public ShowToastRunnable(Context context, String message, int duration) {
    this.context = context;
    this.message = message;
    this.duration = duration;
  }
}
