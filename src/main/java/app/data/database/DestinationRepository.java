/*
 * Loads and stores destinations through a Room dao, running lookups and saves in the background
 * via Anko doAsync with small task objects that call back with the result. Construction obtains
 * the dao from the shared DestinationDatabase, then moves any destinations still kept as a JSON
 * array in the default SharedPreferences into the database and blanks that preference so the move
 * happens once. Every background task reads destinationDao when it runs, and an unset dao throws
 * an uninitialized-property error.
 */
package app.data.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

import app.destination.db.DestinationDao;
import app.destination.db.DestinationDaoImpl;

import nl.talririx.fmcore.data.databases.DestinationDatabase;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.models.data.destinations.DestinationItem;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class DestinationRepository {
    public DestinationDao destinationDao;
    public SharedPreferences preferences;

    public final void fetchDestinationByIndex(int index, Function1<? super Destination, Unit> callback) {
        if (callback != null) {
            // The index is handed to DestinationByIntIdCallback, which treats it as a group and
            // returns the latest destination of that group.
            org.jetbrains.anko.AsyncKt.doAsync(this, null, new DestinationByIntIdCallback(this, callback, index));
        } else {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }

    public final void fetchDestinationById(long id, Function1<? super Destination, Unit> destinationCallback) {
        if (destinationCallback != null) {
            // Returns at once; the lookup happens later on a background thread, so the result is
            // not available when this call returns.
            org.jetbrains.anko.AsyncKt.doAsync(this, null, new DestinationByLongIdCallback(this, destinationCallback, id));
        } else {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }

    public final void saveDestination(Destination destination) {
        if (destination != null) {
            // The save gives no completion callback, and the passed Destination is changed later
            // on the worker thread, which sets its dbId and creation time.
            org.jetbrains.anko.AsyncKt.doAsync(this, null, new DestinationSaveAction(this, destination));
        } else {
            Intrinsics.checkNotNullParameter(null, "destination");
            throw null;
        }
    }

    public DestinationRepository(Context context) {
        if (context != null) {
            DestinationDatabase database = DestinationDatabase.getInstance(context);
            // A null database leaves destinationDao unset, and any later dao access throws through
            // Intrinsics.throwUninitializedPropertyAccessException.
            if (database != null) {
                this.destinationDao = database.getDestinationDao();
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
            this.preferences = sharedPreferences;
            // An absent key yields the empty default, which counts as blank and skips the whole
            // move.
            String string = preferences.getString("pref_destination_items", "");
            // Move destinations still stored in the preferences into the database
            if ((string == null || StringsKt.isBlank(string)) ? false : true) {
                ArrayList destinationItems = new ArrayList();
                try {
                    JSONArray jSONArray = new JSONArray(preferences.getString("pref_destination_items", ""));
                    int i = 0;
                    int length = jSONArray.length();
                    while (i < length) {
                        DestinationItem fromJson = DestinationItem.fromJson(jSONArray.getJSONObject(i));
                        // Entries that DestinationItem.fromJson turns into null are dropped one by
                        // one without stopping the rest.
                        if (fromJson != null) {
                            destinationItems.add(fromJson);
                        }
                        i++;
                    }
                } catch (JSONException e) {
                    GeneratedOutlineSupport.builder("Getting destinations from preferences failed. ").append(e.getMessage()).toString();
                    // One malformed entry discards everything parsed so far, so no item is
                    // inserted, yet the preference is still blanked below.
                    destinationItems = new ArrayList();
                }
                // Sorting by DestinationItem's own ordering fixes the order in which the items are
                // inserted.
                CollectionsKt.sort(destinationItems);
                Iterator it = destinationItems.iterator();
                while (it.hasNext()) {
                    DestinationItem next = (DestinationItem) it.next();
                    Destination empty = Destination.EMPTY;
                    Destination destination = Destination.fromDestinationItem(next);
                    DestinationDao destinationDao2 = this.destinationDao;
                    // Inserts run synchronously on the constructing thread; a missing dao throws
                    // here before the preference is blanked, so the move is tried again on the
                    // next construction.
                    if (destinationDao2 != null) {
                        ((DestinationDaoImpl) destinationDao2).insert(destination);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationDao");
                        throw null;
                    }
                }
                // apply() writes the blank value asynchronously; from then on the blank check
                // above skips the move.
                preferences.edit().putString("pref_destination_items", "").apply();
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException when no dao was set, never returning null.
     */
    public final DestinationDao getDestinationDao() {
        DestinationDao destinationDao2 = this.destinationDao;
        if (destinationDao2 != null) {
            return destinationDao2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("destinationDao");
        throw null;
    }
}
