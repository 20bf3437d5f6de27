/*
 * Tracks how long the app spends in each state sent by the in-background bus, and sends Flurry
 * timed events for that state and for screen orientation. onStart subscribes to the bus and, when
 * the app is not in the background, schedules an orientation report one second later. It then
 * reports the charger state and opens the Flurry session. onStop adds the collected times to
 * totals stored in preferences, raises a per-id counter for each id from HmpState.getSeenHmpIds,
 * and ends the session. The bus handler and onStop both call updateSessionTime, which charges the
 * time since its last call to the state held in foreground; context must be set before onStart.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import com.flurry.android.FlurryAgent;

import app.model.keyed.KeyedValue;
import app.tracking.ProjectConfig;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.state.HmpState;
import app.presenter.BasePresenter;
import app.util.LocalizedText;

import java.util.Set;

import nl.talririx.TalririxApplication;
import nl.talririx.receivers.powerconnection.PowerConnectionReceiver;

public class AnalyticsService extends BasePresenter {
    public Context context;

    /**
     * Time in milliseconds of construction or of the last updateSessionTime call; the next call
     * charges the gap since then.
     */
    public long lastUpdateTime;
    /**
     * Null until a first state is known; while null, updateSessionTime records the initial state
     * instead of adding time, and the bus handler skips orientation events.
     */
    public Boolean foreground;
    public long foregroundTime;
    public long backgroundTime;

    public boolean startedInBackground;
    public Handler handler;
    /**
     * -1 means not read yet; the delayed task in onStart fills it from the current configuration
     * the first time it runs.
     */
    public int lastOrientation;

    public AnalyticsService() {
        lastUpdateTime = System.currentTimeMillis();
        foreground = null;
        foregroundTime = 0;
        backgroundTime = 0;
        handler = new Handler();
        lastOrientation = -1;
        startedInBackground = true;
    }

    @Override
    public String getName() {
        return "AnalyticsService";
    }

    /**
     * Math.abs keeps the gap non-negative if the wall clock moved backwards. Example: last update
     * at 10000 ms, now 13500 ms, foreground true gives foregroundTime += 3500 and lastUpdateTime =
     * 13500. On a call with foreground null the gap is dropped and only the initial state is
     * stored.
     */
    public final void updateSessionTime() {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        if (foreground == null) {
            foreground = TalririxApplication.Companion.isInBackground();
        } else {
            if (foreground) {
                foregroundTime += diff;
            } else {
                backgroundTime += diff;
            }
        }
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        addSubscription(Helpers.getInBackgroundBus().subscribe(fg -> {

            // Orientation events come in pairs: a true value ends the running landscape or
            // portrait timed event and a false value starts one; nothing is sent while foreground
            // is still null.
            if (foreground != null) {
                int orientation = context.getResources().getConfiguration().orientation;
                if (fg) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Helpers.endTimedEvent("app - landscape", null);
                    } else {
                        Helpers.endTimedEvent("app - portrait", null);
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Helpers.logFlurryEventWithTiming("app - landscape", null);
                    } else {
                        Helpers.logFlurryEventWithTiming("app - portrait", null);
                    }
                }
            }

            // The past interval is charged to the previous state before foreground takes the new
            // value; swapping these two lines would credit that time to the new state.
            updateSessionTime();
            foreground = fg;
            if (!startedInBackground) {
                Helpers.endTimedEvent(fg ? "app - foreground" : "app - background",
                        null);
            }
            // A timed event starts for the emitted value: true starts "app - background", false
            // starts "app - foreground".
            Helpers.logFlurryEventWithTiming(fg ? "app - background" : "app - foreground",
                    null);
            // The extra event with a state parameter is sent only while hmpDirection reports
            // movement.
            if (HmpState.hmpDirection.isMoving()) {
                Helpers.logEventWithParams("user - background or foreground",
                    new AnalyticsParam[]{new AnalyticsParam("state", fg ? "background" : "foreground")});
            }

        }));
        if (!TalririxApplication.Companion.isInBackground()) {
            //Wait a second and report the observed orientation
            handler.postDelayed(() -> {
                // lastOrientation is read only once and kept across later onStart calls;
                // configurations other than landscape or portrait log nothing.
                if (lastOrientation == -1) {
                    lastOrientation = context.getResources().getConfiguration().orientation;
                }
                if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Helpers.logFlurryEventWithTiming("app - landscape", null);
                } else if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    Helpers.logFlurryEventWithTiming("app - portrait", null);
                }
            }, 1000);
        }

        PowerConnectionReceiver.reportChargerState(context);
        // A failure to start the Flurry session is logged and does not stop onStart.
        try {
            FlurryAgent.onStartSession(context);
        } catch (Exception e) {
            LocalizedText.logException("Exception starting Flurry session: ", e);
        }
    }

    @Override
    public void onStop() {
        // The last interval up to now is charged before the stored totals are read.
        updateSessionTime();

        long background = PrefKeys.appUsedBackground.getValue(context);
        long foreground = Prefs.getLongPrefFromContext(context, Prefs.appUsedForeground);

        // foregroundTime is added to the value stored under appUsedBackground, and backgroundTime
        // to appUsedForeground; e.g. a stored 60000 plus a foregroundTime of 5000 writes back
        // 65000.
        background += foregroundTime;
        foreground += backgroundTime;

        PrefKeys.appUsedBackground.setValue(context, background);
        Prefs.setLongPrefFromContext(context, Prefs.appUsedForeground, foreground);

        Set<String> seen = HmpState.getSeenHmpIds();
        // Each seen id has its own int counter, keyed by ProjectConfig.cacheKeyFor, which grows by
        // one on each onStop.
        if (seen.size() > 0) {
            for (String id : seen) {
                KeyedValue<Integer> cacheKey = ProjectConfig.cacheKeyFor(id);
                int seenCount = Prefs.getIntPrefFromContext(context, cacheKey);
                Prefs.setIntPref(context, cacheKey, seenCount + 1);
            }
        }

        FlurryAgent.onEndSession(context);
    }
}
