/*
 * Runs as the body of an Anko async block. invoke asks the server for the task's config using the
 * shared OkHttp client, saves any newer copy in private storage and records the time of the check.
 * On every path it then loads the stored file, passes the shared downloaded flag to
 * ConfigApplyAction on the UI thread, and cancels the task through the main looper.
 */
package app.config4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import app.misc.Prefs;
import n.a.f.q.net.WebserviceClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Background work of a config task: downloads its config file when the server has a newer one than
 * the last check (If-Modified-Since), stores it in the app's files, applies the stored file and
 * then reports the task done on the main thread. Without a connection the stored file is applied.
 */
public final class ConfigOwner extends Lambda implements Function1 {
    public final ConfigTask task;
    /** Whether the last run stored a newly downloaded config. */
    public final AtomicBoolean config = new AtomicBoolean();

    public ConfigOwner(ConfigTask task) {
        super(1);
        this.task = task;
    }

    @Override
    public Object invoke(Object asyncContext) {
        // Stays false on a 304, on an error or when the body is missing, so ConfigApplyAction can
        // tell whether the stored file was replaced.
        Ref.BooleanRef downloaded = new Ref.BooleanRef();
        Context context = task.context;
        try {
            Request.Builder request = WebserviceClient.Companion.getInstance(context).newRequest(context, task.readCachedConfig());
            long lastChecked = Prefs.getLongPrefFromContext(context, task.getLastCheckedPref());
            // A pref at 0 means the config was never checked, so no header is sent and the request
            // is unconditional.
            if (lastChecked > 0L) {
                // HTTP dates need English day and month names in GMT whatever the device locale,
                // hence Locale.US and the explicit zone.
                SimpleDateFormat httpDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
                request.header("If-Modified-Since", httpDate.format(new Date(lastChecked)));
            }
            Response response = WebserviceClient.Companion.getOkHttpClient().newCall(request.build()).execute();
            try {
                ResponseBody body = response.body();
                // OkHttp counts only 2xx codes as successful, so a 304 never overwrites the file.
                if (response.isSuccessful() && body != null) {
                    byte[] bytes = body.bytes();
                    // The body is read in full before the file is opened, so a failure while
                    // reading leaves the previous file in place.
                    FileOutputStream out = context.openFileOutput(task.getFileName(), Context.MODE_PRIVATE);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    downloaded.element = true;
                }
                // A 304 also counts as a completed check and moves the If-Modified-Since time
                // forward.
                if (response.isSuccessful() || response.code() == 304) {
                    Prefs.setLongPrefFromContext(context, task.getLastCheckedPref(), System.currentTimeMillis());
                    Prefs.setIntPref(context, task.getLastVersionPref(), 558);
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            String message = "Exception while downloading config " + task.getFileName() + ": " + e;
        }
        task.loadConfigFromFile();
        AsyncKt.uiThread((AnkoAsyncContext) asyncContext, new ConfigApplyAction(this, downloaded));
        new Handler(Looper.getMainLooper()).post(() -> task.cancel(true));
        return Unit.INSTANCE;
    }
}
