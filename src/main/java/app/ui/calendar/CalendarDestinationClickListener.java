/*
 * Handles taps on a calendar destination row by logging a fixed event string and then handing the
 * event item to the holder's listener. The listener is read at click time, so one set after
 * binding still receives the click.
 */
package app.ui.calendar;

import android.view.View;

import app.callbacks.click.ListItemClickListener;
import app.calendar.event.CalendarEventItem;
import app.config.contract.AppUtils;

public final class CalendarDestinationClickListener implements android.view.View.OnClickListener {
    public final CalendarDestinationViewHolder holder;
    public final CalendarEventItem item;

    public CalendarDestinationClickListener(CalendarDestinationViewHolder holder,
                                            CalendarEventItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.Helpers.logEvent("route - found - destination - through - calendar");
        if (holder.listener != null) {
            ListItemClickListener<CalendarEventItem> clickListener = holder.listener;
            clickListener.onListItemClicked(this.item);
        }

    }
}
