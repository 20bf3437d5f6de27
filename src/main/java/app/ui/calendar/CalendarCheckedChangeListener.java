/*
 * Bridges a checkbox toggle to its calendar item. Each checked change passes the new state to the
 * item's own onSelectedCallback, so the item reports the selection.
 */
package app.ui.calendar;

import android.widget.CompoundButton;

import app.list.headers.CalendarListItem;

public final class CalendarCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CalendarListItem item;

    public CalendarCheckedChangeListener(CalendarListItem item) {
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.item.onSelectedCallback.invoke(isChecked);
    }
}
