/*
 * Binds a date list item to a settings-style header row in the parking history list and shows the
 * item's date string.
 */
package app.ui.parking;

import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.item.ListItem;
import app.list.parking.DateListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.settings.SettingsHeaderLayout;
import app.util.LocalizedText;

public final class DateHeaderViewHolder extends BaseViewHolder {

    public DateHeaderViewHolder(final ViewGroup parent) {
        super(
            LocalizedText.inflate(
                parent,
                R.layout.list_item_parking_history_date,
                parent,
                false)
        );
    }

    @Override public void bind(final ListItem item) {
        final DateListItem dateListItem = (DateListItem)item;

        if (dateListItem != null) {
            View view = itemView;
            if (view != null) {
                // Assumes the inflated layout contains dateHeader, since a missing view would
                // throw on the next line.
                SettingsHeaderLayout header = view.findViewById(R.id.dateHeader);

                // The separator is hidden on every bind, so a recycled row never shows one.
                header.setShowSeparator(false);
                header.setHeaderText(dateListItem.dateString);
            }
        }

    }

}
