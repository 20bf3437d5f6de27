/*
 * Pairs a required AppCalendar with a mutable selected flag and a required callback that takes a
 * Boolean. The item id comes from the calendar name, so selection changes never alter it.
 */
package app.list.headers;

import app.model.item.ListItem;

import app.popup.calendar.AppCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarListItem implements ListItem {

    public final AppCalendar appCalendar;
    public boolean selected;
    public final Function1<Boolean, Unit> onSelectedCallback;

    public CalendarListItem(AppCalendar appCalendar, boolean selected, Function1<? super Boolean, Unit> onSelectedCallback) {
        // Each reference is checked in turn, so a null calendar is reported before a null
        // callback.
        if (appCalendar == null) {
            Intrinsics.checkNotNullParameter(null, "appCalendar");
            throw null;
        }
        if (onSelectedCallback == null) {
            Intrinsics.checkNotNullParameter(null, "onSelectedCallback");
            throw null;
        }

        this.appCalendar = appCalendar;
        this.selected = selected;
        // The unchecked cast holds: a function that accepts any supertype of Boolean also accepts
        // a Boolean.
        this.onSelectedCallback = (Function1<Boolean, Unit>) onSelectedCallback;
    }

    @Override
    public int getCount() {
        return 903;
    }

    @Override
    public int getItemId() {
        // calendarName must be non-null, and calendars with the same name share an id.
        return appCalendar.calendarName.hashCode();
    }

    public final AppCalendar getAppCalendar() {
        return appCalendar;
    }
}
