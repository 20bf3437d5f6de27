/*
 * Shows a section header in the calendar selection list by casting the item to HeaderListItem and
 * copying its headerTitle into the row's text view. The holder keeps no fields and sets no click
 * listener, and it finds the view again on every bind.
 */
package app.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import org.jetbrains.annotations.NotNull;

import app.list.headers.HeaderListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class CalendarHeaderViewHolder extends BaseViewHolder {
    public void bind(@NotNull ListItem item) {
        HeaderListItem listItem = (HeaderListItem) item;
        View itemView = this.itemView;
        TextView titleView = (NightmodeTextView)itemView.findViewById(R.id.headerTitle);
        titleView.setText(listItem.headerTitle);
    }

    public CalendarHeaderViewHolder(@NotNull ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_calendar_selection_header, parent, false));
    }
}
