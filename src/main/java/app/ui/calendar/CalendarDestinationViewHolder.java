/*
 * Binds a calendar event as a destination row. The title shows the event name, prefixed by its
 * start time unless the event is all day. The second line shows the location name, and taps go
 * through CalendarDestinationClickListener. Views are looked up on each bind instead of being
 * cached in fields.
 */
package app.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import lu.rtl.newmedia.rtltrafic.R;

import org.jetbrains.annotations.NotNull;

import app.calendar.event.CalendarEventItem;
import app.language.LanguageResolver;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class CalendarDestinationViewHolder extends BaseViewHolder {
    public void bind(@NotNull ListItem item) {
        CalendarEventItem listItem = (CalendarEventItem) item;
        View itemView = this.itemView;
        NightmodeTextView titleView = itemView.findViewById(R.id.calendarTitle);
        titleView.setText(getTitleText(listItem, itemView));

        TextView locationView = itemView.findViewById(R.id.calendarLocation);
        locationView.setText(listItem.appCalendarEvent.getLocationName());

        this.itemView.setOnClickListener(new CalendarDestinationClickListener(this, listItem));
    }

    private String getTitleText(CalendarEventItem listItem, View itemView) {
        if(listItem.appCalendarEvent.allDay) return listItem.appCalendarEvent.eventName;

        // Formats hours and minutes in 24-hour form with the locale from the app's language
        // resolver; for example, a start at 14:05 yields "14:05 - Team meeting". Date treats
        // startTime as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", LanguageResolver.INSTANCE.resolve(itemView.getContext()).locale);
        String sStartTime = sdf.format(new Date(listItem.appCalendarEvent.startTime));

        return sStartTime + " - " + listItem.appCalendarEvent.eventName ;
    }

    public CalendarDestinationViewHolder(@NotNull ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_calendar_destination, parent, false));
    }
}
