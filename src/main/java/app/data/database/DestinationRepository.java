package app.data.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;

import m.c.b.k_2;
import text.search.s_2;
import m.l_2;

import app.destination.db.DestinationDao;
import app.destination.db.DestinationDaoImpl;

import nl.talririx.fmcore.data.databases.DestinationDatabase;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.models.data.destinations.DestinationItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class DestinationRepository {
    public DestinationDao destinationDao;
    public SharedPreferences preferences;

    public final void fetchDestinationByIndex(int index, m.c.a.b_2<? super Destination, l_2> callback) {
        if (callback != null) {
            // Runs the lookup on a background task; index is treated as a group by
            // getLatestByGroup.
            p.d.a.h_2.a(this, null, new DestinationByIntIdCallback(this, callback, index), 1);
        } else {
            k_2.a("callback");
            throw null;
        }
    }

    public final void fetchDestinationById(long id, m.c.a.b_2<? super Destination, l_2> destinationCallback) {
        if (destinationCallback != null) {
            p.d.a.h_2.a(this, null, new DestinationByLongIdCallback(this, destinationCallback, id), 1);
        } else {
            k_2.a("callback");
            throw null;
        }
    }

    public final void saveDestination(Destination destination) {
        if (destination != null) {
            p.d.a.h_2.a(this, null, new DestinationSaveAction(this, destination), 1);
        } else {
            k_2.a("destination");
            throw null;
        }
    }

    public DestinationRepository(Context context) {
        if (context != null) {
            DestinationDatabase database = DestinationDatabase.getInstance(context);
            // A null database leaves destinationDao unset, and any later dao access throws through
            // k_2.b.
            if (database != null) {
                this.destinationDao = database.getDestinationDao();
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            k_2.a(sharedPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
            this.preferences = sharedPreferences;
            String string = preferences.getString("pref_destination_items", "");
            // Move destinations still stored in the preferences into the database
            if ((string == null || s_2.b(string)) ? false : true) {
                ArrayList destinationItems = new ArrayList();
                try {
                    JSONArray jSONArray = new JSONArray(preferences.getString("pref_destination_items", ""));
                    int i = 0;
                    int length = jSONArray.length();
                    while (i < length) {
                        DestinationItem fromJson = DestinationItem.fromJson(jSONArray.getJSONObject(i));
                        // Items that fromJson cannot read are skipped rather than failing the
                        // whole migration.
                        if (fromJson != null) {
                            destinationItems.add(fromJson);
                        }
                        i++;
                    }
                } catch (JSONException e) {
                    f.b.a.a.a_2.a("Getting destinations from preferences failed. ").append(e.getMessage()).toString();
                    destinationItems = new ArrayList();
                }
                j.a.a.a.a_2.a(destinationItems);
                Iterator it = destinationItems.iterator();
                while (it.hasNext()) {
                    DestinationItem next = (DestinationItem) it.next();
                    Destination empty = Destination.EMPTY;
                    Destination destination = Destination.fromDestinationItem(next);
                    DestinationDao destinationDao2 = this.destinationDao;
                    // Every item is inserted, not merged, so duplicates in the stored list become
                    // duplicate rows.
                    if (destinationDao2 != null) {
                        ((DestinationDaoImpl) destinationDao2).insert(destination);
                    } else {
                        k_2.b("destinationDao");
                        throw null;
                    }
                }
                // Clearing the preference after inserting keeps the migration from running again
                // on the next start.
                preferences.edit().putString("pref_destination_items", "").apply();
            }
            return;
        }
        k_2.a("context");
        throw null;
    }

    /**
     * Throws through k_2.b when no dao was set, never returning null.
     */
    public final DestinationDao getDestinationDao() {
        DestinationDao destinationDao2 = this.destinationDao;
        if (destinationDao2 != null) {
            return destinationDao2;
        }
        k_2.b("destinationDao");
        throw null;
    }
}
