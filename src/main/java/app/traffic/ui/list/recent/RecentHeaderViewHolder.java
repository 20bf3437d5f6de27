/*
 * Header row of the recent list, with a title and a clear button. Bind shows the item's stableKey
 * as the title and wires the clear button to the item's action through ClearClickListener.
 */
package app.traffic.ui.list.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.list.item.action.CallbackItem;

public final class RecentHeaderViewHolder extends BaseViewHolder {
    public final TextView headerTitle;
    public final TextView headerClearButton;

    public RecentHeaderViewHolder(ViewGroup parent) {
        // Inflated with the parent's context and not attached, because the list attaches the row
        // itself.
        super(LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.list_item_recent_header, parent, false));

        View titleView = itemView.findViewById(R.id.recentListHeaderTitle);
        // A layout that lacks either view makes construction fail here rather than at bind.
        Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.findViewById(R.id.recentListHeaderTitle)");
        headerTitle = (TextView) titleView;
        View clearButtonView = itemView.findViewById(R.id.recentListHeaderClearButton);
        Intrinsics.checkExpressionValueIsNotNull(clearButtonView, "itemView.findViewById(R.…entListHeaderClearButton)");
        headerClearButton = (TextView) clearButtonView;
    }

    @Override
    public void bind(ListItem listItem) {
        final CallbackItem item = (CallbackItem) listItem;
        if (item != null) {
            // The stableKey is used directly as the visible title text.
            headerTitle.setText(item.stableKey);
            headerClearButton.setOnClickListener(new ClearClickListener(item));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "listItem");
        throw null;
    }
}
