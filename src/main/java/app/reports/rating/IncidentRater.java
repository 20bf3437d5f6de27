/*
 * Sends a user's rating of one incident to the reports service and turns the reply into a
 * ResultCode. sendRating builds a JSON body with device, usage, account and optional GPS path data
 * plus the seen and automatic flags. It encodes that body with BitStringEncoder and posts it with
 * an authorization header, trying up to five times. sendRatingAsync runs the same call in an Anko
 * async block through RatingCallback and passes the code to an optional callback. Apart from the
 * null checks on context and incident id, any failure inside sendRating gives ResultCode.UNKNOWN
 * instead of an exception.
 */
package app.reports.rating;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.data.BitStringEncoder;
import n.a.f.q.net.WebserviceClient;
import app.state.HmpState;
import app.profile.ProfileSource;
import app.model.ResultCode;
import app.network.urls.UrlProvider;
import app.account.AccountManager;
import app.misc.AppPreferences;
import app.traffic.util.UsageStats;


import org.json.JSONArray;
import org.json.JSONObject;

import org.jetbrains.anko.AsyncKt;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class IncidentRater {
    /**
     * Single shared instance with no state; RatingCallback calls sendRating through it.
     */
    public static final IncidentRater INSTANCE = new IncidentRater();

    /**
     * Fills in defaults for omitted trailing arguments as chosen by the mask: bit 8 sets automatic
     * to false, bit 16 drops the GPS path and bit 32 drops the callback. For example, mask 48
     * keeps the given automatic flag but sends no path and uses no callback.
     */
    public static /* synthetic */ void sendRatingAsync$default(IncidentRater incidentRater, Context context, String incidentId, boolean seen, boolean automatic, List gpsPath, Function1 callback, int mask) {
        if ((mask & 8) != 0) {
            automatic = false;
        }
        if ((mask & 16) != 0) {
            gpsPath = null;
        }
        if ((mask & 32) != 0) {
            callback = null;
        }
        incidentRater.sendRatingAsync(context, incidentId, seen, automatic, gpsPath, callback);
    }

    public final ResultCode sendRating(Context context, String incidentId, boolean seen, boolean automatic, List<LatLng> gpsPath) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (incidentId == null) {
            Intrinsics.checkNotNullParameter(null, "incidentId");
            throw null;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("uid", AppUtils.Helpers.getDeviceId(context));
            long runningForeground = UsageStats.FOREGROUND_TIME.getDuration(context);
            Long storedForeground = AppPreferences.getLong(context, AppPreferences.APP_USED_FOREGROUND);
            long foregroundTotal = storedForeground + runningForeground;
            // Usage minutes add the time since HmpState.startTime to the stored and current
            // foreground durations, all in milliseconds, then truncate to whole minutes. For
            // example, a start 90,000 ms ago plus 30,000 ms of foreground time gives 120,000 ms,
            // which is 2 minutes. The absolute value keeps a start time later than now from making
            // the elapsed part negative.
            user.put("app_usage_mins",
                    (int) TimeUnit.MILLISECONDS.toMinutes(Math.abs(System.currentTimeMillis() - HmpState.startTime) + foregroundTotal));
            user.put("app_started_times", UsageStats.APP_STARTS.getCount(context));
            ProfileSource account = AccountManager.getUserService(context);
            if (account != null) {
                user.put("userid", account.getUserId());
            }
            // Each point becomes a two-element [latitude, longitude] array, so a two-point path is
            // sent as [[lat1, lng1], [lat2, lng2]]. An empty list still sends an empty array,
            // while a null list leaves the key out.
            if (gpsPath != null) {
                JSONArray path = new JSONArray();
                for (LatLng point : gpsPath) {
                    JSONArray coordinates = new JSONArray();
                    coordinates.put(point.latitude);
                    coordinates.put(point.longitude);
                    path.put(coordinates);
                }
                user.put("gps_path", path);
            }
            JSONObject report = new JSONObject();
            report.put("seen", seen);
            report.put("automatic", automatic);
            JSONObject body = new JSONObject();
            body.put("user", user);
            body.put("report", report);
            // The whole body is encoded as one string, and that string is what gets posted as
            // text/plain.
            String encryptedData = BitStringEncoder.encodeToBits(body.toString());
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", AppUtils.Helpers.decrypt(context.getString(R.string.key_reports)));
            String response = "";
            // Up to five attempts; a failed attempt is logged and retried, a null answer ends the loop.
            for (int attempt = 0; attempt < 5; attempt++) {
                try {
                    // The target URL is the reports base URL with the incident id appended as the
                    // last path segment.
                    String result = WebserviceClient.Companion.getInstance(context).postData(
                            String.format("%s/%s", ConfigAccess.getUrlProvider().getReportsUrl(context), incidentId),
                            encryptedData, "text/plain", headers);
                    if (result != null) {
                        response = result;
                    }
                    break;
                } catch (Exception e) {
                    AppUtils.Helpers.logError(this,
                            "Exception occurred while sending incident rating. Retry count: " + attempt
                            + ". Exception: " + e);
                }
            }
            // The response keeps its initial value when all five attempts throw or the service
            // answers null, and parsing is then skipped. A reply without "status" also ends in
            // UNKNOWN. A reply that is not valid JSON throws into the outer catch, which logs it
            // and falls through to UNKNOWN.
            if (response.length() != 0) {
                JSONObject result = new JSONObject(response);
                if (!result.has("status")) {
                    result = null;
                }
                if (result != null) {
                    String status = result.getString("status");
                    return ResultCode.Companion.fromString(status);
                }
            }
        } catch (Exception e) {
            GeneratedOutlineSupport.log("Exception occurred during incident rating: ", e, this);
        }
        return ResultCode.UNKNOWN;
    }

    /**
     * Returns at once and does the network work on Anko's background executor. The callback, if
     * given, is invoked from that background thread, not from the caller's thread.
     */
    public final void sendRatingAsync(Context context, String incidentId, boolean seen, boolean automatic, List<LatLng> gpsPath, Function1<? super ResultCode, Unit> callback) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (incidentId != null) {
            AsyncKt.doAsync(this, null, new RatingCallback(context, incidentId, seen, automatic, gpsPath, callback));
        } else {
            Intrinsics.checkNotNullParameter(null, "incidentId");
            throw null;
        }
    }
}
