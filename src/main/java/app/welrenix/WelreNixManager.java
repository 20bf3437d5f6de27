/*
 * Holds the shared state for WelreNix add, edit and remove requests: a webservice client, a
 * context and a single-thread executor. Each public operation wraps the WelreNix in a task and
 * runs it on that executor, so requests run one at a time in submission order. The tasks call back
 * into sendWelreNix, decorateUrl and the repository. For that reason, context and repository must
 * be set before any task runs, as DefaultWelreNixManager does in its constructor.
 */
package app.welrenix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import java.net.UnknownHostException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.data.BitStringEncoder;
import app.countries.CountryHelper;
import parsers.StringParser;
import app.report.types.WelreNixTypesKt;
import n.a.f.q.net.WebserviceClient;
import app.state.HmpState;
import app.state.LocationState;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.network.urls.UrlProvider;
import app.account.AccountManager;
import app.config2.LoggingKt;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public class WelreNixManager {
    public WebserviceClient repository;
    public Context context;
    /**
     * The single thread serializes the background work of all this manager's tasks, so an edit
     * queued after an add starts only once the add has finished.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public void addWelreNix(WelreNix welreNix) {
        new AddWelreNixTask(this, welreNix).executeOnExecutor(executor);
    }

    public void editWelreNix(WelreNix welreNix) {
        new EditWelreNixTask(this, welreNix).executeOnExecutor(executor);
    }

    @SuppressLint("StaticFieldLeak")
    public void removeWelreNix(WelreNix welreNix) {
        new RemoveWelreNixTask(this, welreNix).executeOnExecutor(executor);
    }

    // Adds a new speed camera or edits an existing one; returns the server's answer.
    public static boolean sendWelreNix(WelreNixManager manager, WelreNix cam, boolean adding) {
        String deviceId = AppUtils.Helpers.getDeviceId(manager.context);
        Integer id = cam.getTypeCode();
        String url = "";
        // Adding starts the query with addWelrenix; editing starts it with editWelrenix followed
        // by the geohash as recordid, e.g. editWelrenix&recordid=G&deviceid=D.
        url += adding ? "addWelrenix" : ("editWelrenix&recordid=" + cam.getGeoHash());
        url += "&deviceid=" + deviceId + "&lat=" + cam.getLocation().getLatitude() + "&long=" + cam.getLocation().getLongitude();
        // type_id is added only when the type code maps to an icon id.
        url += WelreNixTypesKt.getFirstIconId(id) != null ? "&type_id=" + WelreNixTypesKt.getFirstIconId(id) : "";
        url += "&country_code=" + CountryHelper.getCountryCode(Integer.valueOf(cam.getReportId()));
        // bearing1 and bearing2 carry the rounded speed limit and tolerance, and both are added
        // only when a speed limit exists. A missing tolerance leaves bearing2 empty, e.g. a limit
        // of 49.6 with no tolerance gives &bearing1=50&bearing2=.
        url += cam.getSpeedLimit() != null ? ("&bearing1=" + (cam.getSpeedLimit() != null ? Math.round(cam.getSpeedLimit()) : "") + "&bearing2=" + (cam.getSpeedTolerance() != null ? Math.round(cam.getSpeedTolerance()) : "")) : "";
        if (AppVariant.isTouringFlavor()) url = url + "&vendorid=6";
        if (AppVariant.isRtlTrafficFlavor()) url = url + "&vendorid=7";
        String encoded = BitStringEncoder.encodeToBits(manager.decorateUrl(url));
        String serviceUrl = ((UrlProvider) ConfigAccess.getPermissionConfig()).getAppServiceUrl(manager.context, encoded);
        try {
            String result = (String) manager.repository.getData(serviceUrl, new StringParser());
            return java.lang.Boolean.parseBoolean(result);
        } catch (Exception e) {
            if (e instanceof UnknownHostException) {
                LoggingKt.logError("No internet connection: ", e);
                return false;
            }
            if (adding)
                LoggingKt.logError("Exception saving welrenix: ", e);
            else
                LoggingKt.logError("Exception editing welrenix: ", e);
        }
        // This is reached only after a non-network exception, so every failure path returns false.
        return false;
    }

    // The app service address for a query: decorated as above and bit-encoded, as sendWelreNix does.
    public String createUrl(String query) {
        return ((UrlProvider) ConfigAccess.getPermissionConfig()).getAppServiceUrl(context, BitStringEncoder.encodeToBits(decorateUrl(query)));
    }

    // Appends usage statistics, the signed-in user and the last known location.
    public String decorateUrl(String url) {
        String result = url;
        // Total usage is the stored background and foreground time plus the running session. For
        // example, 90,000 ms background, 30,000 ms foreground and a session started 60,000 ms ago
        // give 180,000 ms, which truncates to 3 minutes. abs keeps the session part from going
        // negative if the clock is set back.
        long appUsageMillis = PrefKeys.appUsedBackground.get(context) + Prefs.getLongPrefFromContext(context, Prefs.appUsedForeground);
        long sessionInterval = Math.abs(System.currentTimeMillis() - HmpState.startTime);
        long totalTime = appUsageMillis + sessionInterval;
        int usageMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(totalTime);
        int startups = PrefKeys.startupCount.get(context);
        result += "&app_usage_mins=" + usageMinutes;
        result += "&app_started_times=" + startups;
        // The userid and the user location parameters are appended only when a user service and a
        // last location exist, respectively.
        result += AccountManager.getUserService(context) != null ? "&userid=" + AccountManager.getUserService(context).getUserId() : "";
        Location loc = LocationState.lastLocation;
        result += loc != null ? "&latuser=" + loc.getLatitude() + "&longuser=" + loc.getLongitude() : "";
        return result;
    }

}
