/*
 * Polls report sources as a ReportListener. Every 5 s in debug or internal flavors and every 30 s
 * otherwise, handleReport fetches one source id through settings.getData with a ReportDataParser.
 * It stores the traps, jams and incidents in the store and publishes the incident map on the
 * incidents bus. Success records load times and reports INTERNET. A failure changes the shared
 * static internet state in two steps: the first failure after a known state only sets loadFailed.
 * Later failures report NO_INTERNET or NO_INTERNET_LONG, depending on whether the last success was
 * more than 30 minutes ago.
 */
package app.datamanager;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.urls.UrlProvider;
import n.a.f.o.connection.ConnectionBuses;
import n.a.f.o.connection.ConnectionState;
import app.config2.ConfigAccess;
import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import n.a.f.d.reports.ReportListener;
import app.core.common.data.reports.datamanager.parser.ParsedReportData;
import app.core.common.data.reports.datamanager.parser.ReportDataParser;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * The AppDataManager is used to access the webservice, parse the result to usable stuff and store the result in
 * the report store.
 */
public final class AppDataManager extends ReportListener {

    public Context appContext;

    public AppDataManager(Context context) {
        this.appContext = context;
    }

    public static AppDataManager instance;

    /**
     * Static, so all instances share it; null until setInternetState is first called.
     */
    public static ConnectionState internetState;
    /**
     * Every call emits the state on the bus, even when it is unchanged, but only a change is
     * logged.
     */
    public final void setInternetState(ConnectionState state) {
        ConnectionBuses.getBusHasInternetConnection().subject.onNext(state);
        if (state != internetState) {
            LoggingKt.log("[DATAMANAGER] Internet state: " + state.toString());
        }
        internetState = state;
    }

    /**
     * Null until the first successful load; the failure path reads it for the 30-minute check.
     */
    public Long lastLoadTime = null;
    public Map<Integer, Long> lastLoadTimes = new HashMap<>();
    /**
     * True after one failure since the last success; decides whether the next failure changes the
     * internet state.
     */
    public boolean loadFailed = false;

    @Override
    public long getPollIntervalMs() {
        final boolean shortInterval = ConfigAccess.getFlavor().isDebugOrInternal();
        // For example, 30 seconds becomes 30000 ms.
        return TimeUnit.SECONDS.toMillis(shortInterval ? 5 : 30);
    }

    @Override
    public int getRetryCount() {
        return 10;
    }

    @Override
    public boolean handleReport(Integer id) {
        boolean isNewData = false;
        // source 37 is not loaded here
        if (null != id && 37 != id) {
            try {
                // The URL comes from the permission config cast to UrlProvider. The result is cast
                // to ParsedReportData, the type ReportDataParser.parse builds.
                ParsedReportData newReportData = (ParsedReportData) settings.getData(((UrlProvider) ConfigAccess.getPermissionConfig()).getReportDataUrl(context, id), new ReportDataParser(id));
                if (newReportData != null) {
                    lastLoadTime = System.currentTimeMillis();
                    lastLoadTimes.put(id, System.currentTimeMillis());
                    store.storeSpeedTraps(id, newReportData.speedTraps);
                    store.storeTrafficJams(id, newReportData.trafficJams);
                    List<Incident> incidents = newReportData.incidents;
                    BaseReport ownReport = store.currentReport;
                    // The user's own current report is added to this source's list when it is an
                    // incident, so it is published together with the server's incidents.
                    if (ownReport != null && ownReport.isIncident()) {
                        incidents.add(store.currentReport.asIncident());
                    }
                    // Replaces any earlier list for this id rather than merging with it.
                    store.incidents.put(id, incidents);
                    AppUtils.Helpers.getIncidentsBus().subject.onNext(store.incidents);
                    lastLoadTime = System.currentTimeMillis();
                    loadFailed = false;
                    setInternetState(ConnectionState.INTERNET);
                    isNewData = true;
                }
            } catch (Exception e) {
                LoggingKt.logError("[DATAMANAGER] Error loading data for " + id.toString() + " reason: " + e.toString(), null);
                // Trace: with state INTERNET and loadFailed false, the first failure only sets
                // loadFailed. The second, 40 minutes after the last success, gives
                // NO_INTERNET_LONG; after 10 minutes it gives NO_INTERNET. With no state yet, the
                // first failure goes straight to the time check.
                if (internetState != null && !loadFailed) {
                    loadFailed = true;
                } else {
                    // Math.abs makes the gap count even if the clock moved backwards. A null
                    // lastLoadTime counts as a long outage.
                    if (lastLoadTime == null || (Math.abs(lastLoadTime - System.currentTimeMillis()) > TimeUnit.MINUTES.toMillis(30))) {
                        setInternetState(ConnectionState.NO_INTERNET_LONG);
                    } else {
                        setInternetState(ConnectionState.NO_INTERNET);
                    }
                }
                String message = "Exception updating app data: " + e.toString();
            }
        }

        // True only when a non-null result was stored.
        return isNewData;
    }
}
