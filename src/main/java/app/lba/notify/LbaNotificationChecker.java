/*
 * Narrows the cached LBA list to relevant, currently active entries and asks a backend service
 * whether a notification for one advertisement may be shown. getRelevantLbas picks entries by
 * subscription state and occurrence count, filterAllowed keeps the active ones, and
 * flattenCoordinates expands those into one entry per coordinate. isCooldownElapsed compares
 * stored last-shown times against a six-hour window. checkNotificationAllowed builds a request
 * describing the user, posts it and reports the reply's "display" flag to a callback. The context
 * and client fields must be set before use, as LbaNotifier.getInstance does.
 */
package app.lba.notify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.config2.ConfigAccess;
import app.data.BitStringEncoder;
import app.data.pin.PinImageLoader;
import app.language.LanguageResolver;
import app.lba.LbaParser;
import app.misc.AppInfo;
import app.misc.PrefKeys;
import app.misc.SessionTracker;
import app.misc.SubscriptionManager;
import app.model.reports.ReportList;
import app.network.urls.UrlProvider;
import app.profile.ProfileSource;
import n.a.f.q.net.WebserviceClient;

import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinate;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

import org.json.JSONObject;

/**
 * Filters the cached LBAs and asks the backend whether a notification may be shown.
 */
public class LbaNotificationChecker {
    public Context context;
    public PinImageLoader settings;
    public LbaParser store;
    public WebserviceClient locationTracker;
    /**
     * Source list for every filter below; it starts empty, so the filters return empty lists until
     * it is filled.
     */
    public ReportList cachedLbas = new ReportList();
    /** Told of each LBA list the update task loads; nothing is told while it is null. */
    public Listener listener;

    public interface Listener {
        void onLbasUpdated(ReportList lbas);
    }


    /**
     * Each active, relevant LBA contributes one LbaCoordinateExt per coordinate, pairing the
     * coordinate with its report; an LBA with three coordinates yields three entries.
     */
    public List<LbaCoordinateExt> flattenCoordinates() {
        List<LbaCoordinateExt> flattenedCoordinates = new ArrayList<>();
        for (Lba report : filterAllowed()) {
            for (LbaCoordinate coordinate : report.getCoordinates()) {
                flattenedCoordinates.add(new LbaCoordinateExt(report, coordinate));
            }
        }
        return flattenedCoordinates;
    }

    public ReportList filterAllowed() {
        ReportList filtered = new ReportList();
        for (Lba li : getRelevantLbas()) {
            if(li.isCurrentlyActive()) {
                filtered.add(li);
            }
        }

        return filtered;
    }

    /**
     * When pro ads should be shown, the cached list itself is returned rather than a new list, so
     * changes to the result change cachedLbas.
     */
    public ReportList getRelevantLbas() {
        boolean showAds = SubscriptionManager.shouldShowProAds(context);
        SubscriptionManager.isFeatureEnabled();
        if (showAds) {
            return cachedLbas;
        }
        // Otherwise LBAs are copied by occurrence count: any count other than zero, negatives
        // included through default, is kept, and zero-count entries are dropped.
        ReportList relevant = new ReportList();
        for (Lba lba : cachedLbas) {
            switch (lba.getOccurrences()) {
                case 0:
                    if (showAds) {
                        relevant.add(lba);
                    }
                    break;
                case 1:
                    relevant.add(lba);
                    break;
                default:
                    relevant.add(lba);
                    break;
            }
        }
        return relevant;
    }

    /**
     * Alert type 1 skips the cooldown; otherwise notification type 1 is timed from the last signal
     * shown and type 2 from the last notification shown, and any other type passes.
     */
    public boolean isCooldownElapsed(int alertType, int notificationType) {
        if (alertType == 1) {
            return true;
        }
        long cooldownMillis = TimeUnit.HOURS.toMillis(6);

        if (notificationType == 1) {
            long lastNotificationMillis = PrefKeys.lastLbaSignalShown.get(context);
            // Math.abs also treats a stored time lying in the future as elapsed once it is six
            // hours away; for example, 5 h 59 min since the last showing returns false and 6 h
            // returns true.
            return Math.abs(System.currentTimeMillis() - lastNotificationMillis) >= cooldownMillis;
        } else if (notificationType == 2) {
            long lastNotificationMillis = PrefKeys.lastLbaNotificationShown.get(context);
            return Math.abs(System.currentTimeMillis() - lastNotificationMillis) >= cooldownMillis;
        }

        return true;
    }


    public interface ResultCallback {
        void onResult(boolean allowed);
    }

    /**
     * Call the backend to check whether the notification should be shown or not.
     *
     * @param advertisementId advertisementId of the LBA to be checked
     */
    @SuppressLint("SimpleDateFormat")
    public void checkNotificationAllowed(String advertisementId, ResultCallback callback) {
        // Any exception below, including one from a malformed reply, falls through to
        // onResult(false), so a failed check reports not allowed.
        try {
            UrlProvider urlProvider = (UrlProvider) ConfigAccess.getPermissionConfig();
            String url = urlProvider.getLbaCheckUrl(context);

            JSONObject checkLba = new JSONObject();
            checkLba.put("advertisement_id", advertisementId);

            ProfileSource profile = AccountManager.getUserService(context);
            JSONObject user = new JSONObject();
            // Gender and birthday are sent only when a profile exists; the birthday is formatted
            // as a UTC yyyy-MM-dd date so the day does not shift with the device time zone.
            if (profile != null) {
                user.put("gender", profile.getGender());
                if (profile.getBirthday() != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    user.put("birthday", formatter.format(profile.getBirthday()));
                }
            }
            user.put("language", LanguageResolver.INSTANCE.resolve(context).getLanguage());
            // The depart location is added only when a fallback location has been recorded.
            Location prevLocation = SessionTracker.fallbackLocation;
            if (prevLocation != null) {
                JSONObject departLocation = new JSONObject();
                departLocation.put("latitude", prevLocation.getLatitude());
                departLocation.put("longitude", prevLocation.getLongitude());
                user.put("depart_location", departLocation);
            }
            user.put("appid", AppInfo.appId);
            checkLba.put("user", user);

            // The JSON request is encoded by BitStringEncoder before posting; the reply is parsed
            // as plain JSON.
            String response = BitStringEncoder.encodeToBits(checkLba.toString());
            String responseString = locationTracker.postData(url, response);
            // A null or empty reply skips to the false result below, and a reply without a boolean
            // "display" field throws and also ends in false.
            if (!TextUtils.isEmpty(responseString)) {
                JSONObject tempJO = new JSONObject(responseString);
                boolean display = tempJO.getBoolean("display");
                callback.onResult(display);
                return;
            }
        } catch (Exception e) {
            String message = "Exception while checking if notification is allowed for LBA: " + e.getMessage();
        }
        callback.onResult(false);
    }
}
