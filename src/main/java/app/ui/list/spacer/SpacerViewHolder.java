/*
 * Row that sets its own height to a SpacerListItem's height, to leave a gap in a list.
 */
package app.ui.list.spacer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.client.ui.list.spacer.SpacerListItem;

public class SpacerViewHolder extends BaseViewHolder {
   public SpacerViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_spacer, parent, false));
   }

   @Override
   public void bind(ListItem listItem) {
      SpacerListItem item = (SpacerListItem)listItem;
      // The height is in pixels. The layout params exist because the view was inflated against its
      // parent.
      this.itemView.getLayoutParams().height = item.height;
      // Without requestLayout, the new height would not take effect until some other layout pass.
      this.itemView.requestLayout();
   }
}
