/*
 * Binds a text-or-resource item to a one-line menu row and routes row clicks through
 * MenuItemClickListener2 to the holder's listener.
 */
package app.list.menu;

import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.item.ListItem;
import app.list.numbered.TextOrResListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.nightmode.NightmodeTextView;
import app.util.LocalizedText;

public final class SimpleMenuViewHolder extends BaseViewHolder {

    public final NightmodeTextView textView;

    public SimpleMenuViewHolder(final ViewGroup parent) {
        super(LocalizedText.inflate(parent,
                R.layout.list_item_menu_simple,
                parent,
                false)
        );

        textView = itemView.findViewById(R.id.listItemMenuSimpleNightmodeTextview);
    }

    @Override
    public void bind(final ListItem item) {
        TextOrResListItem textOrResId = (TextOrResListItem)item;

        if (textView != null) {
            // Literal text wins. If it is null, the string resource is looked up instead. If both
            // are null, or the item itself is null, the text is cleared.
            textView.setText(
                (textOrResId != null) ? (textOrResId.text == null) ? ((textOrResId != null) ? textOrResId.textRes != null ? this.getString(textOrResId.textRes) : null : null) : textOrResId.text : null
            );
        }

        // The listener keeps the cast item, which may be null.
        itemView.setOnClickListener(new MenuItemClickListener2(this, textOrResId));
    }

}
