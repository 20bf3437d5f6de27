/*
 * Row for one entry of the report home list. It shows the model's title with either a coloured
 * icon or, for the MAX_SPEED model, a separate max speed icon. Clicking the row passes the item to
 * the holder's listener.
 */
package app.traffic.ui.list.reporthome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.model.ItemSource;
import app.list.item.model.ModelItem;
import app.util.LocalizedText;

public class ReportHomeViewHolder extends BaseViewHolder {
	public final ImageView iconImage;
	public final ImageView maxSpeedIconImage;
	public final TextView titleText;

	public ReportHomeViewHolder(ViewGroup parent) {
		super(LocalizedText.inflate(parent, R.layout.list_item_report_home, parent, false));
		iconImage = itemView.findViewById(R.id.img_icon);
		maxSpeedIconImage = itemView.findViewById(R.id.img_icon_maxspeed);
		titleText = itemView.findViewById(R.id.txt_title);
	}

	@Override
	public void bind(ListItem listItem) {
		final ModelItem item = (ModelItem)listItem;
		// Both branches set the visibility of both image views, so a recycled row never shows a
		// previous item's icon.
		if (item.model.equals(ItemSource.MAX_SPEED)) {
			iconImage.setVisibility(View.GONE);
			maxSpeedIconImage.setVisibility(View.VISIBLE);
		} else {
			iconImage.setVisibility(View.VISIBLE);
			maxSpeedIconImage.setVisibility(View.GONE);
			// colorRes is resolved through ContextCompat and used as the icon's background, with
			// iconRes drawn over it.
			iconImage.setBackgroundColor(ContextCompat.getColor(getContext(), item.model.colorRes));
			iconImage.setImageResource(item.model.iconRes);
		}
		titleText.setText(item.model.title);
		itemView.setOnClickListener(view -> listener.onListItemClicked(item));
	}
}
