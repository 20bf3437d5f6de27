/*
 * Shows traffic reports as list items in a SmileyView. On resume it subscribes to a location bus
 * and to dashboard state events; each state event stores two report lists, and every event starts
 * a reload. A reload builds the items on a background thread in ReportsLoadLambda, and
 * SmileyUpdateLambda then shows them on the UI thread. Listener and lambda classes reach the lists
 * and the alert filter through static accessors. A lazily built map caches found views by id.
 */
package app.ui.dashboard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.model.item.ListItem;
import location.LocationBusesKt;
import app.reports.state.DashboardStateKt;
import app.config.contract.AppUtils;
import app.report.util.ReportExtensionsKt;
import app.state.RouteState;
import app.misc.AppState;
import app.list.item.report.bridge.CitsBridgeClosedItem;
import app.list.item.report.bridge.CitsLaneClosedItem;
import app.list.item.report.hotspot.PoliceHotspotItem;
import app.list.item.report.incident.IncidentItem;
import app.list.item.report.welrenix.WelreNixItem;
import app.list.item.report.speedcheck.AvgSpeedCheckItem;
import app.list.item.report.galbezo.GalbeZoItem;
import app.list.item.report.trafficjam.TrafficJamItem;
import app.ui.base2.BaseFragment;
import app.warning.filter.ReportAlertFilter;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.views.SmileyView;
import nl.talririx.views.nightmode.NightmodePtrClassicFrameLayout;
import kotlin.collections.CollectionsKt;

public class DashboardFragment extends BaseFragment {
    /**
     * Created on first lookup; maps a view id to the view found for it, or to null. Emptied in
     * onDestroyView and clearCache so views from a destroyed layout are not reused.
     */
    public HashMap viewCache;
    /**
     * Alert filter that ReportsLoadLambda configures and queries on its background thread.
     */
    public final ReportAlertFilter adapter;
    /**
     * Set from each update's importantReports. reloadItems hands a copy of it to the loader as the
     * list screened by the alert filter.
     */
    public List<? extends BaseReport> reports;
    /**
     * Set from each update's activeReports. reloadItems hands a copy of it to the loader as the
     * list whose entries all become items with true as the flag.
     */
    public List<? extends BaseReport> filteredReports;

    public DashboardFragment() {
        this.adapter = new ReportAlertFilter();
        this.reports = new ArrayList<>();
        this.filteredReports = new ArrayList<>();
        // The retained instance keeps its lists and filter across configuration changes, so
        // onConfigurationChanged only has to rebuild the items.
        setRetainInstance(true);
    }

    /**
     * Used by DashboardUpdateCallback; it replaces the reference without copying the list.
     */
    public static final void setReports(final DashboardFragment dashboardFragment, final List reports) {
        dashboardFragment.reports = reports;
    }

    /**
     * When several average speed checks are around, keeps only those that belong to the current route.
     */
    public final void updateAvgSpeedChecks(List<BaseReport> reportsOtherRoute, List<? extends BaseReport> filteredReports) {
        // Without a route name nothing is pruned and the first list stays as it is.
        final String routeName = RouteState.routeName;
        if (!TextUtils.isEmpty(routeName)) {
            final List<AvgSpeedCheck> filterAvgSpeedChecks = this.filterAvgSpeedChecks(reportsOtherRoute, (String) null);
            final List<AvgSpeedCheck> filterAvgSpeedChecks2 = this.filterAvgSpeedChecks(filteredReports, (String) null);
            // Candidates to keep: checks from the first list whose road equals the route name,
            // followed by every check from the second list. filterAvgSpeedChecks returns a new
            // list, so addAll leaves the source lists alone.
            final List<AvgSpeedCheck> filterAvgSpeedChecks3 = this.filterAvgSpeedChecks(filterAvgSpeedChecks, routeName);
            filterAvgSpeedChecks3.addAll(filterAvgSpeedChecks2);
            // Holds the checks to keep, because the predicate below removes the checks that are
            // not in it. The Ref wrapper lets the predicate read whichever list is assigned here.
            final Ref.ObjectRef excludedChecks = new Ref.ObjectRef<>();
            excludedChecks.element = new ArrayList<>();
            // Pruning only starts when the first list has at least two checks. Example: route A1,
            // the first list has checks on A1 and A3, and the second list has none. The only
            // candidate is the A1 check, so the A3 check is removed.
            if (filterAvgSpeedChecks.size() > 1) {
                if (filterAvgSpeedChecks3.size() == 1) {
                    excludedChecks.element = filterAvgSpeedChecks3;
                }
                else if (filterAvgSpeedChecks3.size() > 1) {
                    final String lastRouteId = RouteState.routeId;
                    // With several candidates and no route id, the method returns without removing
                    // anything.
                    if (TextUtils.isEmpty(lastRouteId)) {
                        return;
                    }
                    // Every candidate is added whether or not its note equals the route id, so the
                    // set kept here matches the candidate list.
                    for (final AvgSpeedCheck avgSpeedCheck : filterAvgSpeedChecks3) {
                        if (!TextUtils.isEmpty(avgSpeedCheck.getNote()) && Intrinsics.areEqual(lastRouteId, avgSpeedCheck.getNote())) {
                            ((List)excludedChecks.element).add(avgSpeedCheck);
                        }
                        else {
                            ((List)excludedChecks.element).add(avgSpeedCheck);
                        }
                    }
                }
                // If there are no candidates, the kept set is empty and the list stays untouched;
                // running the removal would otherwise strip every check.
                if (((List)excludedChecks.element).size() > 0) {
                    // removeAll changes the passed list in place, and the caller reads the result
                    // through that same list.
                    CollectionsKt.removeAll(reportsOtherRoute, new ReportFilterPredicate(excludedChecks));
                }
            }
        }
    }

    /**
     * Runs the build on a background thread with anko's doAsync, passing copies so that later
     * reassignments by the update callbacks do not affect a running pass. The fragment's
     * filteredReports becomes the loader's reports field, and reports becomes its filteredReports
     * field.
     */
    public final void reloadItems() {
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new ReportsLoadLambda(this, (List) new ArrayList(this.filteredReports), (List) new ArrayList(this.reports)));
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The retained instance survives rotation, so only the items are rebuilt; this also lets
        // the portrait-only bottom spacer be added or dropped.
        this.reloadItems();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dashboard, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed layout; clearing them forces fresh lookups once
        // the view is recreated.
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are kept on pause while AppState reports the app as in the background;
        // onStop clears them either way.
        if (!AppState.isInBackground()) {
            clearSubscriptions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every event from getBus250M2 starts a reload. Subscriptions are registered so that
        // clearSubscriptions can drop them later.
        rx.Subscription subscription = LocationBusesKt.getBus250M2().subscribe(new LocationCallback(this));
        this.addSubscription(subscription);
        // Dashboard state events deliver the two report lists, which are stored before each
        // reload.
        subscription = DashboardStateKt.getDashboardState().subscribeOn(new DashboardUpdateCallback(this), rx.schedulers.Schedulers.computation());
        this.addSubscription(subscription);
    }

    @Override
    public void onStop() {
        super.onStop();
        clearSubscriptions();
    }

    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        // The smiley view starts empty until the first background build delivers its items.
        final SmileyView smileyView = (SmileyView) this.findViewCached(R.id.smileyView);
        if (smileyView != null) {
            smileyView.setItems(new ArrayList());
        }
        this.reloadItems();
        // The result is used without a null check, so R.id.ptrFrame must be present in the
        // inflated layout or the calls below throw.
        final NightmodePtrClassicFrameLayout nightmodePtrClassicFrameLayout = (NightmodePtrClassicFrameLayout) this.findViewCached(R.id.ptrFrame);
        nightmodePtrClassicFrameLayout.setLastUpdateTimeRelateObject((Object)nightmodePtrClassicFrameLayout);
        // Keeps horizontal swipes from starting a pull-to-refresh.
        nightmodePtrClassicFrameLayout.disableWhenHorizontalMove(true);
        nightmodePtrClassicFrameLayout.setPtrHandler(new DashboardPtrHandler(this));
    }

    @Override
    public void setUserVisibleHint(final boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        // The analytics event is logged only when the page becomes visible, not when it is hidden.
        if (userVisibleHint) {
            AppUtils.Helpers.logEvent("Dashboard");
        }
    }

    /**
     * Static accessors that let the listener and lambda classes reach this fragment's members.
     */
    public static final void reloadAdapter(final DashboardFragment dashboardFragment) {
        dashboardFragment.reloadItems();
    }

    public static final ListItem createReportItem(final DashboardFragment dashboardFragment, final BaseReport baseReport, final boolean b) {
        return dashboardFragment.toReportItem(baseReport, b);
    }

    public static final ReportAlertFilter getAdapter(final DashboardFragment dashboardFragment) {
        return dashboardFragment.adapter;
    }

    public static final void updateAvgSpeedChecksFor(final DashboardFragment dashboardFragment, final List list, final List list2) {
        dashboardFragment.updateAvgSpeedChecks(list, list2);
    }

    public static final void setFilteredReports(final DashboardFragment dashboardFragment, final List filteredReports) {
        dashboardFragment.filteredReports = filteredReports;
    }

    /**
     * Returns the average speed checks of the list; with a route name, only those whose road is part of it.
     */
    public final List<AvgSpeedCheck> filterAvgSpeedChecks(final List<? extends BaseReport> list, final String s) {
        // Always a new list, so callers may add to it without changing the source list.
        final ArrayList list2 = new ArrayList();
        for (final BaseReport baseReport : list) {
            if (baseReport instanceof AvgSpeedCheck) {
                // A non-empty name keeps only the checks whose road equals it exactly; with
                // ignoreCase false, the comparison is case-sensitive. An empty or null name keeps
                // every check. Reports that are not average speed checks are always dropped.
                if (!TextUtils.isEmpty(s) && (TextUtils.isEmpty(s) || !StringsKt.equals(s, baseReport.getRoad(), false))) {
                    continue;
                }
                list2.add(baseReport);
            }
        }
        return list2;
    }

    /**
     * Creates the list item for a report, or null when it is not shown on the dashboard.
     */
    public final ListItem toReportItem(final BaseReport baseReport, final boolean b) {
        // Stays null for report types not handled below; the loader skips null items.
        ListItem listItem = null;
        // The flag only reaches traffic jam items. The loader passes true for its direct reports
        // and false for alert reports.
        if (baseReport instanceof TrafficJam) {
            listItem = new TrafficJamItem((TrafficJam)baseReport, b);
        }
        else if (baseReport instanceof GalbeZo) {
            listItem = new GalbeZoItem(baseReport.asGalbeZo());
        }
        else {
            if (baseReport instanceof Incident) {
                final Incident incident = baseReport.asIncident();
                // Incidents of type SLOWING_DOWN_TRAFFIC return null, so they are not shown.
                if (incident.getType() == Incident.IncidentType.SLOWING_DOWN_TRAFFIC) {
                    return listItem;
                }
                return new IncidentItem((Incident)baseReport);
            }
            else if (baseReport instanceof WelreNix) {
                return new WelreNixItem(baseReport.asWelreNix());
            }
            else if (baseReport instanceof AvgSpeedCheck) {
                return new AvgSpeedCheckItem(baseReport.asAvgSpeedCheck());
            }
            else if (baseReport instanceof PoliceHotspot) {
                return new PoliceHotspotItem(baseReport.asPoliceHotspot());
            }
            else if (baseReport instanceof CitsBridgeClosed) {
                return new CitsBridgeClosedItem(ReportExtensionsKt.asCitsBridgeClosed(baseReport));
            }
            else if (baseReport instanceof CitsLaneClosed) {
                return new CitsLaneClosedItem((CitsLaneClosed)baseReport);
            }
        }
        return listItem;
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findViewCached(final int i) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = (HashMap) new HashMap<>();
        }

        HashMap viewCache = this.viewCache;
        View view = (View)viewCache.get(i);
        if (view == null) {
            // Before the view exists or after it is gone, null is returned and nothing is cached.
            view = this.getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            // A missing id stores null, and get then returns null again, so the next call repeats
            // the lookup.
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
