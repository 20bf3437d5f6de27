/*
 * Binds one drawer menu entry: an icon, a title string resource, a check mark for an expanded
 * item, and a top divider shown only on the row at adapter position 1. Each bind also installs a
 * MenuItemClickListener carrying the item, so a tap reports that item to the list listener.
 */
package app.list.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.model.item.ListItem;
import app.list.numbered.NumberedListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeView;
import app.util.LocalizedText;

public final class TouringAppMenuHolder extends BaseViewHolder {
    public final NightmodeImageView icon;
    public final NightmodeTextView title;
    public final NightmodeView topDivider;
    public final ImageView checkIcon;

    @Override
    public void bind(ListItem listItem) {
        NumberedListItem item = (NumberedListItem)listItem;

        // When getExtra is set, getItemCount supplies the day icon and getExtra the night icon;
        // otherwise getItemCount is set as a single image resource. A null item leaves the icon
        // untouched.
        if ((item != null ? item.getExtra(): null) != null) {
            NightmodeImageView nightmodeImageView = this.icon;
            if (nightmodeImageView != null) {
                nightmodeImageView.setDayDrawable(item.getItemCount());
                nightmodeImageView.setNightDrawable(item.getExtra());
            }
        } else if (item != null) {
            int icon = item.getItemCount();
            AppCompatImageView headerImage = this.icon;
            if (headerImage != null) {
                headerImage.setImageResource(icon);
            }
        }
        // The check mark is shown for an expanded item and hidden otherwise, so a recycled row does
        // not keep it for an item that is not expanded.
        if ((item ==null ? false : item.expanded)) {
            ImageView checkedIcon = this.checkIcon;
            Intrinsics.checkExpressionValueIsNotNull(checkedIcon, "checkedIcon");
            checkedIcon.setVisibility(View.VISIBLE);
        } else {
            this.checkIcon.setVisibility(View.GONE);
        }

        TextView titleView = this.title;
        if (titleView != null) {
            String text = null;
            if (item != null) {
                // item.id is used as a string resource id; a null item sets the title to null
                // text.
                text = this.getContext().getString(item.id);
            }
            titleView.setText(text);
        }

        // Only the row at adapter position 1 gets a visible divider; the others use INVISIBLE,
        // which keeps the divider's space so all rows keep the same height.
        if (this.getAdapterPosition() == 1) {
            View divider = this.topDivider;
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            View divider = this.topDivider;
            if (divider != null) {
                divider.setVisibility(View.INVISIBLE);
            }
        }

        // The listener holds the item from this bind and replaces the one from any earlier bind of
        // this recycled row.
        this.itemView.setOnClickListener(new MenuItemClickListener(this, item));
    }

    public TouringAppMenuHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_menu_app_menu, parent, false));
        this.icon = (NightmodeImageView)this.itemView.findViewById(R.id.listItemTouringAppMenuIcon);
        this.title = (NightmodeTextView)this.itemView.findViewById(R.id.listItemTouringAppMenuTitle);
        this.topDivider = (NightmodeView)this.itemView.findViewById(R.id.listItemTouringAppMenuTopDivider);
        this.checkIcon = this.itemView.findViewById(R.id.listItemTouringAppMenuCheckIcon);
    }
}
