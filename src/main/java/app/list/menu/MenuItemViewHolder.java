/*
 * Binds a counted menu item to a row with an icon, a title and a top divider, then attaches a row
 * click handler. The item's count field serves as the icon's drawable resource id. Its extra, when
 * present, serves as the night-mode drawable.
 */
package app.list.menu;

import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.item.ListItem;
import app.list.numbered.CountedListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeView;
import app.util.LocalizedText;

public final class MenuItemViewHolder extends BaseViewHolder {

    public final NightmodeImageView iconView;
    public final NightmodeTextView  titleView;
    public final NightmodeView      topDividerView;

    public MenuItemViewHolder(final ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_menu, parent, false));

        iconView = itemView.findViewById(R.id.listItemMenuIcon);
        titleView = itemView.findViewById(R.id.listItemMenuTitle);
        topDividerView = itemView.findViewById(R.id.listItemMenuTopDivider);

    }

    @Override
    public void bind(final ListItem item) {
        CountedListItem menuItem = (CountedListItem) item;

        // With an extra, the icon gets separate day and night drawables. Without one, the count
        // value is set as a single image resource.
        if (menuItem != null && menuItem.getExtra() != null) {
            if (iconView != null) {
                iconView.setDayDrawable(menuItem.getItemCount());
                iconView.setNightDrawable(menuItem.getExtra());
            }
        } else {
            if (menuItem != null) {
                final int iconRes = menuItem.getItemCount();
                if (iconView != null) {
                    iconView.setImageResource(iconRes);
                }
            }
        }

        if (titleView != null) {
            // The item's id is read as a string resource id, and a null item clears the title.
            titleView.setText(
                (menuItem == null) ? null : this.getContext().getString(menuItem.id)
            );
        }

        // Only the row at adapter position 1 shows the top divider. Other rows use INVISIBLE, so
        // they keep the divider's layout space.
        if (getAdapterPosition() == 1) {
            if (topDividerView != null) {
                topDividerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (topDividerView != null) {
                topDividerView.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is created on each bind, so a click carries the item bound most recently,
        // even when that item is null.
        itemView.setOnClickListener(new RowClickListener(this, menuItem));

    }

}
