/*
 * Runnable posted to the calendar RecyclerView by loadCalendars; when it runs, it hands the
 * finished item list to the fragment's adapter.
 */
package app.calendar.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

public final class CalendarListUpdater implements Runnable {
    public final ArrayList listItems;
    public final CalendarOverviewFragment fragment;

    public CalendarListUpdater(ArrayList arrayList, CalendarOverviewFragment calendarOverviewFragment, Set set, Context context) {
        this.listItems = arrayList;
        this.fragment = calendarOverviewFragment;
    }

    @Override
    public final void run() {
        // This runs from the view's message queue, so the adapter gets the list only after the
        // whole list has been built.
        CalendarOverviewFragment.getAdapter(this.fragment).updateItems(this.listItems);
    }
}
