/*
 * Click listener that calls the stored callback with the stored sheet, whatever view was clicked;
 * ConfirmationSheet attaches it to its primary button.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// Invoke click listener: invoke a callback on a click.
public final class InvokeClickListener implements View.OnClickListener {

  public final Function1<? super ConfirmationSheet, Unit> callback;
  public final ConfirmationSheet sheet;

  public final void onClick(View view) {
    this.callback.invoke(this.sheet);
  }

  public InvokeClickListener(Function1<? super ConfirmationSheet, Unit> callback, ConfirmationSheet sheet) {
    this.callback = callback;
    this.sheet = sheet;
  }
}
