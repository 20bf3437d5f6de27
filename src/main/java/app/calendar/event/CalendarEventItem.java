/*
 * Adapts an AppCalendarEvent to the ListItem interface so it can sit in an item list; every
 * instance reports item id 0 and count 902.
 */
package app.calendar.event;

import app.popup.calendar.AppCalendarEvent;
import app.model.item.ListItem;

public final class CalendarEventItem implements ListItem {
    public final AppCalendarEvent appCalendarEvent;

    public CalendarEventItem(AppCalendarEvent appCalendarEvent) {
        this.appCalendarEvent = appCalendarEvent;
    }

    @Override // app.model.item.ListItem
    public int getItemId() {
        return 0;
    }

    @Override // app.model.item.ListItem
    public int getCount() {
        return 902;
    }
}
