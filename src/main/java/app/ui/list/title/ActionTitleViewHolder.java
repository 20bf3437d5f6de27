/*
 * Title row with a tappable icon. bind shows the item's title and icon resources and runs the
 * item's action when the icon is tapped.
 */
package app.ui.list.title;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.client.ui.list.menu.ActionListItem;

public class ActionTitleViewHolder extends BaseViewHolder {
   public final ImageView iconView;
   public final TextView titleView;

   public ActionTitleViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(lu.rtl.newmedia.rtltrafic.R.layout.list_item_action_title, parent, false));
      // The title id comes from the imported R class, while the layout and icon ids come from the
      // app's own R class.
      this.titleView = (TextView)this.itemView.findViewById(R.id.title);
      this.iconView = (ImageView)this.itemView.findViewById(lu.rtl.newmedia.rtltrafic.R.id.actionIcon);
   }

   @Override
   public void bind(ListItem listItem) {
      ActionListItem item = (ActionListItem)listItem;
      this.titleView.setText(item.titleRes);
      this.iconView.setImageResource(item.iconRes);
      // Only the icon gets a listener. Rebinding replaces it, so a recycled row runs the new
      // item's action.
      this.iconView.setOnClickListener(view -> item.action.run());
   }
}
