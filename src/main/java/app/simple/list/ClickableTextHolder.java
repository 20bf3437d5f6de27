/*
 * Shows a single text line for a TextListItem and makes the whole row clickable, so that a tap
 * runs the item's action through ActionClickListener.
 */
package app.simple.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.util.LocalizedText;
import app.client.ui.list.common.TextListItem;

public final class ClickableTextHolder extends BaseViewHolder {
    public final TextView textView;

    @Override public void bind(ListItem model) {
        TextListItem listItem = (TextListItem)model;

        textView.setText( listItem.text);

        // A new listener is attached on each bind, replacing the one left by the item this
        // recycled row showed before.
        itemView.setOnClickListener( new ActionClickListener(listItem));
    }

    public ClickableTextHolder(ViewGroup viewGroup) {
        super(LocalizedText.inflate(viewGroup, R.layout.list_item_simple_text, viewGroup, false));
        View view = this.itemView.findViewById(com.facebook.R.id.text);
        this.textView = (TextView)view;
    }
}
