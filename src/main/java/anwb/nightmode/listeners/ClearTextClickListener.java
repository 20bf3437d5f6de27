/*
 * Empties the given edit text on click when it holds visible content.
 */
package anwb.nightmode.listeners;

import android.text.Editable;
import android.view.View;

import kotlin.text.StringsKt;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class ClearTextClickListener implements View.OnClickListener {
   public final NightmodeEditText editText;

   public ClearTextClickListener(NightmodeEditText editText) {
      this.editText = editText;
   }

   @Override
   public final void onClick(View view) {
      NightmodeEditText editText = this.editText;
      Editable text = editText.getText();
      // Whitespace-only text trims to empty and is left alone; a null Editable becomes the string
      // "null" through String.valueOf, whose length of 4 still leads to the clear.
      if(String.valueOf(text != null?StringsKt.trim(text):null).length() > 0) {
         editText.setText((CharSequence)"");
      }

   }
}
