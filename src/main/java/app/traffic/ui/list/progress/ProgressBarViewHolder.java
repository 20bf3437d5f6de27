/*
 * Row holder for a loading indicator inflated from list_item_progress_bar. Binding shows no data,
 * and any item that is not a SeparatorItem fails the cast in bind with a ClassCastException.
 */
package app.traffic.ui.list.progress;

import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.list.item.separator.SeparatorItem;
import app.util.LocalizedText;

public final class ProgressBarViewHolder extends BaseViewHolder {

	public ProgressBarViewHolder(ViewGroup parent) {
		super(LocalizedText.inflate(parent, R.layout.list_item_progress_bar, parent, false));
		if (parent == null) {
			Intrinsics.checkNotNullParameter(null, "parent");
			throw null;
		}
	}

	@Override
	public void bind(ListItem listItem) {
		// only checks the item type, nothing to show
		final SeparatorItem item = (SeparatorItem)listItem;
	}
}
