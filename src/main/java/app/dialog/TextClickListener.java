/*
 * Click listener that passes the stored sheet to the stored callback on every click, whatever view
 * was clicked; ConfirmationSheet attaches it to its secondary text button.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// Text click listener: function acting as text view click listener
public final class TextClickListener implements View.OnClickListener {

  public final Function1<? super ConfirmationSheet, Unit> callback;
  public final ConfirmationSheet sheet;

  public final void onClick(View view) {
    this.callback.invoke(this.sheet);
  }

  public TextClickListener(Function1<? super ConfirmationSheet, Unit> callback, ConfirmationSheet sheet, TextView view) {
    this.callback = callback;
    this.sheet = sheet;
  }
}
