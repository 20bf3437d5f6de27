/*
 * Holds the views of one row in a string picker: the text, the checked and unchecked indicators
 * and a progress background. A tap is forwarded to the EntryCallback along with whatever entry is
 * stored in selectedEntry at that moment.
 */
package app.ui.list.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.callbacks.entry.EntryCallback;
import nl.talririx.views.SoundViewHolderProgressBackground;

public class StringPickerViewHolder extends RecyclerView.ViewHolder {
   public final View checkBoxChecked;
   public final View checkBoxUnchecked;
   public final EntryCallback listener;
   public final SoundViewHolderProgressBackground progressBar;
   /**
    * This stays null until assigned, and onClick passes it on as it is.
    */
   public Map.Entry<String, String> selectedEntry;
   public final TextView stringTextView;

   public StringPickerViewHolder(ViewGroup parent, EntryCallback listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_string_picker, parent, false));
      this.progressBar = (SoundViewHolderProgressBackground)this.itemView.findViewById(R.id.progressBackground);
      this.stringTextView = (TextView)this.itemView.findViewById(R.id.stringTextView);
      this.checkBoxChecked = this.itemView.findViewById(R.id.checkBoxChecked);
      this.checkBoxUnchecked = this.itemView.findViewById(R.id.checkBoxUnchecked);
      this.listener = listener;
   }

   public void onClick(View view) {
      // Taps are ignored while the progress background animates, so no entry is reported during
      // the animation.
      if(!this.progressBar.isAnimating()) {
         this.listener.onEntry(this.selectedEntry);
      }

   }
}
