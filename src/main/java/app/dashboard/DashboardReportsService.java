/*
 * Collects reports for the dashboard and publishes them as a DashboardUpdatedEvent with two lists,
 * one from the presenter's area getters and one from the alerted reports in the reports field,
 * each filtered by the VisibilityOptions in filter. onStart subscribes to the location,
 * report-type, route, country and alerted-report buses and listens for preference changes; these
 * lead to refresh, and notifyDone sends the rebuilt lists. onStop removes the subscriptions,
 * cancels the timer and unregisters the listener. context must be set before onStart.
 */
package app.dashboard;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.model.visibility.VisibilityOptions;
import app.config.contract.AppUtils.Helpers;
import app.event.bus.AlertEventBuses;
import app.event.bus.AlertedReport;
import app.event.bus.RouteEventBuses;
import app.navigation.checker.NavigationPreferences;
import app.report.util.ReportExtensionsKt;
import location.LocationBusesKt;
import app.presenter.ReportPresenter;
import app.reports.state.DashboardStateKt;
import app.reports.state.DashboardUpdatedEvent;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

public class DashboardReportsService extends ReportPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Alerted reports from the last onReportsLoaded call; notifyDone reads them to build the
     * nearby list.
     */
    public final List<BaseReport> reports;
    public Timer refreshTimer;
    /**
     * Null until updateFilters first runs; while null, notifyDone publishes two empty lists.
     */
    public VisibilityOptions filter;

    public DashboardReportsService() {
        super();
        refreshTimer = new Timer();
        reports = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public int getRadius() {
        return 4;
    }

    @Override
    public String getName() {
        return "DashboardReportsInAreaService";
    }

    /**
     * Each area category is added only when its flag in filter is set. Example: with speed traps
     * and files on and the rest off, the list holds getSpeedTraps, then getTrafficJams, then the
     * incidents left after the filter below.
     */
    @Override
    public void notifyDone() {
        List<BaseReport> dashboard = new ArrayList<>();
        if (filter != null) {
            if (filter.getShowSpeedTraps()) {
                dashboard.addAll(getSpeedTraps());
            }
            if (filter.getShowFiles()) {
                dashboard.addAll(getTrafficJams());
            }
            if (filter.getShowSpeedCams()) {
                dashboard.addAll(getSpeedCams());
            }
            if (filter.getShowAvgSpeedChecks()) {
                dashboard.addAll(getAvgSpeedChecks());
            }
            if (filter.getShowPoliceHotspots()) {
                dashboard.addAll(getPoliceHotspots());
            }
            // Incidents are not gated by a filter flag. The list returned by getIncidents is
            // changed in place through its iterator, so afterwards it holds only incidents whose
            // type is not SLOWING_DOWN_TRAFFIC.
            List<Incident> slowTrafficList = getIncidents();
            Iterator<Incident> slowTrafficIter = slowTrafficList.iterator();
            while (slowTrafficIter.hasNext()) {
                Incident in = slowTrafficIter.next();
                if (in.getType().equals(Incident.IncidentType.SLOWING_DOWN_TRAFFIC)) {
                    slowTrafficIter.remove();
                }
            }
            dashboard.addAll(slowTrafficList);
        }

        List<BaseReport> nearby = new ArrayList<>();
        if (filter != null) {
            // The else-if chain adds each report at most once. The first branch whose type test
            // and flag both hold adds it, and a report whose own type flag is off can still be
            // added by a later branch it matches.
            for (BaseReport report : reports) {
                if (report.isGalbeZo() && filter.getShowSpeedTraps()) {
                    nearby.add(report);
                } else if (report.isTrafficJam() && filter.getShowFiles()) {
                    nearby.add(report);
                } else if (report.isWelreNix() && filter.getShowSpeedCams()) {
                    nearby.add(report);
                } else if (report.isAvgSpeedCheck() && filter.getShowAvgSpeedChecks()) {
                    nearby.add(report);
                } else if (report.isPoliceHotspot() && filter.getShowPoliceHotspots()) {
                    nearby.add(report);
                } else if (report.isIncident() && !report.asIncident().getType().equals(Incident.IncidentType.SLOWING_DOWN_TRAFFIC)) {
                    nearby.add(report);
                } else if (ReportExtensionsKt.isCitsBridgeClosed(report) && filter.mShowCitsBridgeClosed) {
                    nearby.add(report);
                } else if (report instanceof CitsLaneClosed && filter.mShowCitsLaneClosed) {
                    nearby.add(report);
                }
            }
        }

        // The event is published even when filter is null, so the dashboard then shows two empty
        // lists.
        DashboardUpdatedEvent updateEvent = new DashboardUpdatedEvent(dashboard, nearby);
        DashboardStateKt.getDashboardState().subject.onNext(updateEvent);
    }

    /**
     * The per-category hooks do nothing here; all output comes from notifyDone.
     */
    @Override
    public void notifySpeedTraps() {
    }

    @Override
    public void notifyTrafficJams() {
    }

    @Override
    public void notifyIncidents() {
    }

    @Override
    public void notifySpeedCams() {
    }

    @Override
    public void notifyPoliceHotspots() {
    }

    @Override
    public void notifyAvgSpeed() {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Any key with this prefix rebuilds filter before refresh, so the next notifyDone uses the
        // new settings; a null key is ignored.
        if (key != null && key.startsWith("pref_herkendewegen_")) {
            //Filters veranderen
            updateFilters();
            refresh();
        }
    }

    @Override
    public void onStart() {
        // Location updates are handled on the computation scheduler, not on the thread that emits
        // them.
        addSubscription(LocationBusesKt.getBus25M2().subscribeOn(this::onLocationChanged, Schedulers.computation()));

        addSubscription(Helpers.getIncidentsBus().subscribe(this::onIncidentsRefreshed));
        addSubscription(Helpers.getSpeedTrapsBus().subscribe(this::onSpeedTrapsChanged));
        addSubscription(Helpers.getTrafficJamsBus().subscribe(this::onTrafficJamsChanged));
        addSubscription(Helpers.getAlraRexBus().subscribe(this::onIncidentsChanged));
        addSubscription(Helpers.getAvgSpeedChecksBus().subscribe(this::onAvgSpeedChanged));
        addSubscription(Helpers.getPoliceHotspotsBus().subscribe(this::onHotspotsChanged));

        addSubscription(RouteEventBuses.getBusUpdated2().subscribe(this::onSessionEvent));

        updateFilters();

        addSubscription(Helpers.getCountryChangedBus().subscribe(location -> {
            forceRefresh = true;
            refresh();
        }));

        addSubscription(AlertEventBuses.getBusAlertedReports().subscribe(this::onReportsLoaded));

        // Paired with the unregister call in onStop on the same default SharedPreferences.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        unsubscribeToAll();
        // Timer.cancel is permanent: this Timer can't schedule tasks again, and onStart does not
        // create a new one.
        refreshTimer.cancel();
        unsubscribeToAll();

        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * The seven preference values are passed by position, so their order must match the
     * VisibilityOptions constructor; a new object replaces filter instead of the old one being
     * changed.
     */
    public final void updateFilters() {
        filter = new VisibilityOptions(
                NavigationPreferences.flitserSignal.isEnabled(context),
                NavigationPreferences.fileReportsEnabled.isEnabled(context),
                NavigationPreferences.trajectSignal.isEnabled(context),
                NavigationPreferences.paalSignal.isEnabled(context),
                NavigationPreferences.fmProHotspotsEnabled.isEnabled(context),
                NavigationPreferences.otherIncidentSignal.isEnabled(context),
                NavigationPreferences.citsLaneClosedEnabled.isEnabled(context)
        );
    }

    /**
     * reports is replaced as a whole: an empty collection leaves it empty, and refresh is called
     * afterwards.
     */
    public final void onReportsLoaded(Collection<AlertedReport> reportList) {
        reports.clear();
        for (AlertedReport route : reportList) {
            reports.add(route.report);
        }
        refresh();
    }
}
