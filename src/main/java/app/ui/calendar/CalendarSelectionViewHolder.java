/*
 * Binds one selectable calendar. The title shows the calendar name, and the checkbox shows the
 * item's selected state, tinted in the calendar's color. Toggles report back through
 * CalendarCheckedChangeListener, and CalendarSelectionClickListener routes a tap on the row to the
 * checkbox.
 */
package app.ui.calendar;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import lu.rtl.newmedia.rtltrafic.R;

import org.jetbrains.annotations.NotNull;

import app.list.headers.CalendarListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class CalendarSelectionViewHolder extends BaseViewHolder {
    public void bind(@NotNull ListItem item) {
        CalendarListItem listItem = (CalendarListItem) item;
        View itemView = this.itemView;
        TextView titleView = (NightmodeTextView)itemView.findViewById(R.id.calendarTitle);
        titleView.setText(listItem.getAppCalendar().getName());

        CheckBox checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.calendarCheckBox);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not report a change to the previous item or the current one.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(listItem.selected);
        checkBox.setButtonTintList(ColorStateList.valueOf(listItem.getAppCalendar().color));
        checkBox.setOnCheckedChangeListener(new CalendarCheckedChangeListener(listItem));

        this.itemView.setOnClickListener(new CalendarSelectionClickListener(this));
    }

    public CalendarSelectionViewHolder(@NotNull ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_calendar_selection, parent, false));
    }
}
