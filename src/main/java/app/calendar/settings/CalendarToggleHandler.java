/*
 * Each instance is bound to one calendar row built by loadCalendars. It shares that load's
 * linked-id set with every other row's handler, so toggles edit one set in place before each save.
 */
package app.calendar.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.misc.PrefKeys;
import app.popup.calendar.AppCalendar;

// Adds or removes a calendar from the linked calendars, saves them and reloads the list
public final class CalendarToggleHandler extends Lambda implements Function1 {
    public final AppCalendar calendar;
    public final Context context;
    /**
     * The same Set instance that loadCalendars read from preferences, changed in place here.
     */
    public final Set linkedCalendars;
    public final CalendarOverviewFragment fragment;

    public CalendarToggleHandler(AppCalendar appCalendar, ArrayList arrayList, CalendarOverviewFragment calendarOverviewFragment, Set set, Context context) {
        super(1);
        this.calendar = appCalendar;
        this.fragment = calendarOverviewFragment;
        this.linkedCalendars = set;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean. For calendar id 12, true adds "12" and false removes it;
        // adding an existing id or removing a missing one leaves the set unchanged.
        boolean linked = ((Boolean) obj).booleanValue();
        Set linkedCalendars = this.linkedCalendars;
        if (linked) {
            linkedCalendars.add(String.valueOf(this.calendar.calendarId));
        } else {
            linkedCalendars.remove(String.valueOf(this.calendar.calendarId));
        }
        // Saved before the reload, so the rebuilt list re-reads the updated set from preferences.
        PrefKeys.linkedCalendars.set(this.context, linkedCalendars);
        // The reload rebuilds every row with new handlers, replacing this one.
        CalendarOverviewFragment.reloadCalendars(this.fragment, this.context);
        return Unit.INSTANCE;
    }
}
