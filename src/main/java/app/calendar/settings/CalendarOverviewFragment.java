/*
 * Shows the device's calendars grouped by account, with a toggle for each one. It reads them from
 * the calendar content provider, but only when READ_CALENDAR is granted. onViewCreated wires the
 * RecyclerView to the adapter built in the constructor and calls loadCalendars. loadCalendars
 * builds the list items and posts a CalendarListUpdater to hand them to the adapter. Each calendar
 * row carries a CalendarToggleHandler that edits the saved linked-calendar set and calls
 * reloadCalendars, so the list is rebuilt after every toggle.
 */
package app.calendar.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.misc.PrefKeys;
import app.popup.calendar.AppCalendar;
import app.list.headers.CalendarListItem;
import app.list.headers.HeaderListItem;
import app.client.ui.list.common.TitleListItem;
import app.ui.settings.SettingsBaseFragment;
import items.adapter.ItemListAdapter;

public final class CalendarOverviewFragment extends SettingsBaseFragment {
    /**
     * Views keyed by resource id. It is created lazily on the first lookup and emptied when the
     * view is destroyed, so views from a torn-down layout are not returned.
     */
    public HashMap _$_findViewCache;
    /**
     * One adapter for the fragment's lifetime. Because it is built in the constructor, it outlives
     * view recreation and is reattached in onViewCreated.
     */
    public final ItemListAdapter adapter;

    public CalendarOverviewFragment() {
        ItemListAdapter itemListAdapter = new ItemListAdapter();
        itemListAdapter.setAttachEnabled(true);
        itemListAdapter.setNightDividers(true);
        this.adapter = itemListAdapter;
    }

    /**
     * Static accessor that CalendarListUpdater uses to reach the adapter from outside the
     * fragment.
     */
    public static final ItemListAdapter getAdapter(CalendarOverviewFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.select_calendars);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.select_calendars)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The null branch throws a NullPointerException from Kotlin's parameter check, so the
        // throw after it is never reached.
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_settings_calendar_overview, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or finds it under the root view and caches it. It returns null
     * while the fragment has no view, either before onCreateView or after destruction.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view hierarchy is gone, so a recreated view is looked up afresh.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.calendarRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "calendarRecyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // Second lookup of the same id, which is served from the cache.
            recyclerView = (RecyclerView) _$_findCachedViewById(R.id.calendarRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "calendarRecyclerView");
            recyclerView.setAdapter(this.adapter);
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            // Must run after the RecyclerView exists, because loadCalendars posts its result to
            // that view.
            loadCalendars(context);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    /**
     * Static entry point that CalendarToggleHandler uses to rebuild the list after a toggle.
     */
    public static final void reloadCalendars(CalendarOverviewFragment fragment, Context context) {
        fragment.loadCalendars(context);
    }

    /**
     * Builds the list as, for each account, one header followed by that account's calendar rows.
     * For example, account A with two calendars and B with one gives header A, two rows, header B,
     * one row, then the trailing empty header: six items. With no calendars, the list is a single
     * "no calendars" title plus the trailing header.
     */
    public final void loadCalendars(Context context) {
        // This one Set instance is shared with every row's toggle handler, and they change it in
        // place.
        Set<String> linkedCalendars = PrefKeys.linkedCalendars.get(context);
        // Calendars grouped by account name
        Map calendarsByAccount = new HashMap();
        // Without the permission the map stays empty, so only the "no calendars" title is shown.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = CalendarContract.Calendars.CONTENT_URI;
                // The projection order fixes the column indexes read below: 0 is the id, 1 the
                // display name, 2 the account name and 3 the color.
                cursor = contentResolver.query(uri, new String[]{"_id", "calendar_displayName", "account_name", "calendar_color"}, null, null, null);
                if (cursor != null) {
                    int count = cursor.getCount();
                    for (int i = 0; i < count; i++) {
                        cursor.moveToPosition(i);
                        String accountName = cursor.getString(2);
                        AppCalendar appCalendar = new AppCalendar(cursor.getInt(0), cursor.getString(1), cursor.getInt(3));
                        // A null account name throws here. The catch below swallows it, ending the
                        // loop and keeping the calendars grouped so far.
                        Intrinsics.checkExpressionValueIsNotNull(accountName, "accountName");
                        // An account's list is created when its first calendar is seen.
                        Collection accountCalendars = (List) calendarsByAccount.get(accountName);
                        if (accountCalendars == null) {
                            accountCalendars = new ArrayList();
                            calendarsByAccount.put(accountName, accountCalendars);
                        }
                        accountCalendars.add(appCalendar);
                    }
                }
            } catch (Exception e) {
                // Query or read failures are swallowed; any calendars grouped before the failure
                // are still shown.
                String message = "Exception while getting calendars: " + e;
            } finally {
                // The cursor is closed on both the success and failure paths.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        ArrayList items = new ArrayList();
        // Accounts come out in HashMap iteration order, which need not match the provider's order.
        if (calendarsByAccount.isEmpty()) {
            items.add(new TitleListItem(getString(R.string.no_calendars_found)));
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) calendarsByAccount.entrySet()) {
                String accountName = (String) entry.getKey();
                items.add(new HeaderListItem(accountName));
                for (AppCalendar appCalendar2 : (Iterable<AppCalendar>) entry.getValue()) {
                    // Linked calendars are stored as decimal id strings, e.g. calendar id 7
                    // matches "7".
                    boolean linked = linkedCalendars.contains(String.valueOf(appCalendar2.calendarId));
                    items.add(new CalendarListItem(appCalendar2, linked, new CalendarToggleHandler(appCalendar2, items, this, linkedCalendars, context)));
                }
            }
        }
        // The trailing empty header is added in both branches, just before the list is posted to
        // the RecyclerView.
        items.add(new HeaderListItem(""));
        ((RecyclerView) _$_findCachedViewById(R.id.calendarRecyclerView)).post(new CalendarListUpdater(items, this, linkedCalendars, context));
    }
}
