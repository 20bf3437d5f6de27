/*
 * Title row for the night-mode layout that shows a ToggleListItem's title resource.
 */
package app.ui.list.title;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;

import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.client.ui.list.menu.ToggleListItem;

public class NightmodeTitleViewHolder extends BaseViewHolder {
   public final TextView titleView;

   public NightmodeTitleViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(lu.rtl.newmedia.rtltrafic.R.layout.list_item_title_nightmode, parent, false));
      this.titleView = (TextView)this.itemView.findViewById(R.id.title);
   }

   @Override
   public void bind(ListItem listItem) {
      // The cast throws ClassCastException if the bound item is not a ToggleListItem.
      this.titleView.setText(((ToggleListItem)listItem).getTitleRes());
   }
}
