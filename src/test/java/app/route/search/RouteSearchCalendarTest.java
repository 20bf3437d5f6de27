package app.route.search;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchCalendarTest {

    @Test
    public void nextEventOfTheLinkedCalendarIsOfferedAndItsPlaceLeadsToTheRoutesScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // This is the autocomplete answer for the event's place, the result tapped on the
            // routes screen.
            server.add("autocomplete", new JSONObject().put("description", "Place Guillaume II, Luxembourg").put("latitude", 49.6106).put("longitude", 6.1300));
            // The device's calendar: one calendar with a meeting in two hours.
            shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
            // The provider is registered under the calendar authority, so the app's calendar
            // queries reach this provider.
            CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
            // Columns in table order: _id 7, display name, account and colour. The colour
            // -16776961 is the ARGB int 0xFF0000FF.
            calendar.db.execSQL("INSERT INTO calendars VALUES (7, 'Work calendar', 'me@example.org', -16776961)");
            long begin = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2);
            // The bound values fill dtstart and dtend, a one-hour meeting. The trailing 0 is
            // allDay.
            calendar.db.execSQL("INSERT INTO events VALUES (1, 7, 'Meeting', 'Place Guillaume II', ?, ?, 0)",
                    new Object[]{begin, begin + TimeUnit.HOURS.toMillis(1)});

            Activity main = Jobs.startApp(app);
            // The fix is about 180 m from the event's place.
            Jobs.fix(app, 49.6116, 6.1319, 0, 0);
            main.findViewById(R.id.menuSettings).performClick();
            Activity settings = Start.run(app, shadowOf(app).getNextStartedActivity());
            // Tapping the not-linked text opens the calendar list, which loads in the background,
            // hence the wait.
            Jobs.tapText(settings.getWindow().getDecorView(), app.getString(R.string.calendar_not_linked));
            Jobs.waitForText(settings, "Work calendar");
            Jobs.tapText(settings.getWindow().getDecorView(), "Work calendar");
            // Linked calendars are kept as a string set of ids, here only 7.
            assertEquals("[7]", PrefKeys.linkedCalendars.getStringSet(app).toString());

            main.findViewById(R.id.routeStart).performClick();
            Activity route = Start.run(app, shadowOf(app).getNextStartedActivity());
            // The time is formatted in the default time zone, as the list shows it. Locale.ROOT
            // keeps the digits plain.
            String event = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(begin)) + " - Meeting";
            Jobs.waitForText(route, event);
            Jobs.tapText(route.getWindow().getDecorView(), event);
            List<String> texts = Jobs.waitForText(route, "Place Guillaume II, Luxembourg");
            assertTrue(texts.toString(), texts.contains("Place Guillaume II, Luxembourg"));
            // The test ends on the calculation error. That shows the place led to the routes
            // screen and a route was tried.
            Jobs.tapText(route.getWindow().getDecorView(), "Place Guillaume II, Luxembourg");
            String failed = app.getString(R.string.error_during_route_calculation);
            texts = Jobs.waitForText(route, failed);
            assertTrue(texts.toString(), texts.contains(failed));
        } finally {
            server.stop();
        }
    }

    /** The device's calendar store: calendars and events in SQLite; instances are the events in the asked window. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * The database is filled by the test directly through this field; the provider itself
         * never writes.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database that lasts as long as the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, calendar_color INTEGER)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER)");
            // The view renames dtstart and dtend to begin and end, the Instances column names. end
            // is a SQL keyword, so it is quoted.
            db.execSQL("CREATE VIEW instances AS SELECT _id AS event_id, calendar_id, title, eventLocation, dtstart AS begin, dtend AS 'end', allDay FROM events");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The path is either calendars or instances/when/<begin>/<end>; segment 0 tells them
            // apart.
            List<String> path = uri.getPathSegments();
            if (path.get(0).equals("calendars")) {
                return db.query("calendars", projection, selection, selectionArgs, null, null, sortOrder);
            }
            // instances/when/<begin>/<end>
            String window = "begin < " + Long.parseLong(path.get(3)) + " AND \"end\" > " + Long.parseLong(path.get(2));
            // An event counts if it starts before the window ends and ends after it starts. A
            // 10:00–12:00 window takes an 11:30–12:30 event. The caller's selection stays in
            // brackets, so its ORs cannot escape the window.
            return db.query("instances", projection, selection == null ? window : window + " AND (" + selection + ")", selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: writes throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
