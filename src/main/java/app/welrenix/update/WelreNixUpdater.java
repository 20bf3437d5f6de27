/*
 * Keeps the local WelreNix database in step with the web service. startUpdate launches
 * UpdateLoopTask on a background thread. The loop calls fetchRevisions for a batch of pending
 * revisions, then processUpdates, which runs applyUpdate on each revision to download its data,
 * insert, edit and delete records, and save its revision number. The running flag stops a second
 * loop from starting and is cleared when the loop ends. Once a failed revision sets updateFailed,
 * the next fetch returns null and the loop stops.
 */
package app.welrenix.update;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;

import app.config2.ConfigAccess;
import n.a.f.q.net.WebserviceClient;
import app.util.singleton.SingletonHolder;
import app.data.BitStringEncoder;
import app.destination.db.ContextWelreNixDatabase;
import app.destination.db.WelreNixDatabase;
import parsers.StringParser;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.network.urls.UrlProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jetbrains.anko.AsyncKt;

public final class WelreNixUpdater {
    public static final Companion factory = new Companion(null);
    /**
     * Set to true under startUpdate's lock, but cleared from the background loop through
     * setRunning without that lock.
     */
    public boolean running;
    public final Context context;
    public final WebserviceClient converter;
    public final WelreNixDatabase welreNixDao;
    public final String tag = WelreNixUpdater.class.getSimpleName();
    /**
     * Written on the background thread and read by fetchRevisions; startUpdate resets it to false
     * at the start of every run.
     */
    private volatile boolean updateFailed;

    public static final class Companion extends SingletonHolder<WelreNixUpdater> {
        private Companion() {
            super(UpdaterFactory.INSTANCE);
        }

        /**
         * Only forwards to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the database wrapper and obtains the web service client from the same context.
     */
    private WelreNixUpdater(Context context) {
        this.context = context;
        WelreNixDatabase instance_ = new ContextWelreNixDatabase(this.context);
        Intrinsics.checkNotNullExpressionValue(instance_, "WelreNixDao_.getInstance_(context)");
        this.welreNixDao = instance_;
        this.converter = WebserviceClient.Companion.getInstance(this.context);
    }

    public WelreNixUpdater(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * Synchronized so two concurrent calls cannot both see running as false and start two loops.
     * While a loop runs, further calls do nothing.
     */
    public final synchronized void startUpdate() {
        if (!this.running) {
            this.running = true;
            this.updateFailed = false;
            AsyncKt.doAsync(this, null, new UpdateLoopTask(this));
        }
    }

    /**
     * Static bridges that UpdateLoopTask uses to reach the instance methods and the running field.
     */
    public static final JSONArray fetchRevisionsOf(WelreNixUpdater updater) {
        return updater.fetchRevisions();
    }

    public static final void setRunning(WelreNixUpdater updater, boolean running) {
        updater.running = running;
    }

    public static final void processUpdatesOf(WelreNixUpdater updater, JSONArray response) {
        updater.processUpdates(response);
    }

    /**
     * Returns null when the response has no "updates" key, when a revision failed to apply during
     * this run, or when any error occurs. The update loop
     * treats null as its stop signal.
     */
    public final JSONArray fetchRevisions() {
        Throwable error;
        // Checked before any network work, so a failed run ends without another request.
        if (this.updateFailed) {
            return null;
        }
        Context context = this.context;
        try {
            // The query carries the latest saved revision; it is encoded with BitStringEncoder and
            // turned into a full URL by the permission config. The response text is then parsed as
            // a JSON object, and anything thrown while fetching or parsing lands in the catch
            // below.
            JSONObject result = new JSONObject((String) this.converter.getData(((UrlProvider) ConfigAccess.getPermissionConfig()).getAppServiceUrl(context, BitStringEncoder.encodeToBits("getWelrenixRevisions&versie=" + this.welreNixDao.getLatestRevision())), new StringParser()));
            return result.has("updates") ? result.getJSONArray("updates") : null;
        } catch (Exception e) {
            error = e;
            Log.e(this.tag, "Exception while checking for new revisions: " + error);
            Crashlytics.logException(error);
            return null;
        }
    }

    /**
     * Applies revisions in array order. The first exception abandons the rest of the batch, but
     * revisions already applied keep their saved revision number.
     */
    public final void processUpdates(JSONArray response) {
        try {
            String str = this.tag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Processing ");
            stringBuilder.append(response.length());
            stringBuilder.append(" updates");
            int i = 0;
            int length = response.length();
            while (i < length) {
                JSONObject update = response.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(update, "update");
                applyUpdate(update);
                i++;
            }
        } catch (Exception error) {
            // Setting this flag makes the next fetchRevisions return null, which ends the update
            // loop.
            this.updateFailed = true;
            Crashlytics.logException(error);
            Log.e(this.tag, "Stopping updates; exception updating revision: " + error);
        }
    }

    /**
     * Any exception outside the per-record catches propagates to processUpdates, and the revision
     * number is then not saved. Examples are a missing "link" or "version", a failed download, or
     * malformed revision JSON.
     */
    public final void applyUpdate(JSONObject update) throws JSONException {
        // Both keys are read before the download, so an entry lacking either fails with
        // JSONException before any request.
        String revisionUrl = update.getString("link");
        String revision = update.getString("version");
        WebserviceClient webserviceClient = this.converter;
        Intrinsics.checkNotNullExpressionValue(revisionUrl, "revisionUrl");
        String revisionJson = (String) webserviceClient.getData(revisionUrl, new StringParser());
        String str = this.tag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WelreNix update: ");
        stringBuilder.append(revisionJson);
        JSONObject revData = new JSONObject(revisionJson);
        // Sections are applied in the order new, edit, removed, and a missing section is skipped.
        if (revData.has("new")) {
            JSONArray newSpeedCams = revData.getJSONArray("new");
            Intrinsics.checkNotNullExpressionValue(newSpeedCams, "newSpeedCams");
            int i = 0;
            int length = newSpeedCams.length();
            while (i < length) {
                try {
                    this.welreNixDao.insertWelreNix(newSpeedCams.getJSONObject(i));
                } catch (SQLiteConstraintException e) {
                    Log.e(this.tag, "Exception writing welreNix to DB: " + e);
                    Crashlytics.logException(e);
                } catch (JSONException e2) {
                    Log.e(this.tag, "Exception parsing new welrenix");
                }
                i++;
            }
        }
        if (revData.has("edit")) {
            JSONArray editedSpeedCams = revData.getJSONArray("edit");
            Intrinsics.checkNotNullExpressionValue(editedSpeedCams, "editedSpeedCams");
            int i2 = 0;
            int length2 = editedSpeedCams.length();
            while (i2 < length2) {
                // Edits skip only entries that fail JSON parsing; any other exception from the
                // update ends the whole revision.
                try {
                    this.welreNixDao.updateWelreNix(editedSpeedCams.getJSONObject(i2));
                } catch (JSONException e3) {
                    Log.e(this.tag, "Exception parsing edit welrenix");
                }
                i2++;
            }
        }
        if (revData.has("removed")) {
            JSONArray removedSpeedCams = revData.getJSONArray("removed");
            Intrinsics.checkNotNullExpressionValue(removedSpeedCams, "removedSpeedCams");
            int i3 = 0;
            int length3 = removedSpeedCams.length();
            while (i3 < length3) {
                try {
                    // Removed entries are identifiers read as strings, not objects.
                    this.welreNixDao.deleteWelreNix(removedSpeedCams.getString(i3));
                } catch (JSONException e4) {
                    Log.e(this.tag, "Exception parsing removed id");
                }
                i3++;
            }
        }
        // Saved only after all three sections, so the next fetch asks for revisions after this
        // one. A revision that throws earlier is not recorded.
        this.welreNixDao.saveRevision(revision);
        String str2 = this.tag;
        String format = String.format("New welreNix db revision added: [version %s]", Arrays.copyOf(new Object[]{revision}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
    }
}
