/*
 * Row with a single clear button for the recent list.
 */
package app.traffic.ui.list.recent;

import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.list.item.action.RecentClearItem;
import app.util.LocalizedText;

public class RecentClearViewHolder extends BaseViewHolder {

	public final TextView clearButton;

	public RecentClearViewHolder(ViewGroup parent) {
		super(LocalizedText.inflate(parent, R.layout.list_item_recent_clear, parent, false));
		// Looked up once at construction; bind only replaces its click listener.
		clearButton = (TextView)itemView.findViewById(R.id.recentClearButton);
	}

	@Override
	public void bind(ListItem listItem) {
		final RecentClearItem item = (RecentClearItem)listItem;
		// A new listener is set on each bind, so a recycled row runs the action of the item it now
		// shows.
		clearButton.setOnClickListener(view -> item.action.run());
	}
}
