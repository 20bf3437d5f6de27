/*
 * Runs the reports screen, a ViewPager whose tabs show report lists for one country plus a traffic
 * map, in the order given by the reports_tab_order resource array. The tab fragments are built
 * once in the constructor and retained, so each new view gets a fresh adapter over the same
 * instances. onStart loads the current lists from the ReportStore for countryId through
 * refreshData and subscribes to the report and country buses; onStop drops those subscriptions and
 * cancels any pending refresh. Incident updates pass through applyIncidentFilter and
 * scheduleRefreshTask, which folds a burst of calls into one reload 150 ms after the last one.
 */
package app.map.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import event.bus.EventBusSubscriber;
import location.LocationBusesKt;
import app.reports.state.DashboardStateKt;
import app.state.AdviceSettings;
import app.layout.pager.TabbedReportAdapter;
import app.ui.base2.BaseFragment;
import nl.talririx.ui.reports.zalvelor.ReportListFragment;
import app.ui.map.MapFragment;
import app.ui.map.TrafficMapFragment;
import app.misc.AppVariant;
import org.androidannotations.api.builder.FragmentBuilder;
import rx.Subscription;

import nl.talririx.fmcore.data.model.reports.GenericTravelTime;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.views.CountryPickerView;
import kotlin.collections.CollectionsKt;

/**
 * Implements the country picker's listener itself; onViewCreated registers it, after which
 * onCountrySelected receives each pick.
 */
public class ReportsFragment extends BaseFragment implements CountryPickerView.OnCountrySelectedListener {
    /**
     * Final and assigned only in the constructor, so every tab keeps the same instance for the
     * fragment's whole life, across view rebuilds.
     */
    public final MapFragment trafficMapTab;
    public final ReportListFragment allReportsTab;
    public final ReportListFragment speedTrapsTab;
    public final ReportListFragment trafficJamsTab;
    public final ReportListFragment incidentsTab;
    public final ReportListFragment alraRexTab;
    public final ReportListFragment travelTimesTab;
    /**
     * Handed to each list tab except all-reports through addItemDecoration when its page is added
     * in onViewCreated.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Key for every ReportStore lookup and for the per-country incident map in
     * applyIncidentFilter; it starts from AdviceSettings.speedAdvice and changes on each country
     * pick.
     */
    public int countryId = AdviceSettings.speedAdvice;
    public ViewPager viewPager;
    public PtrClassicFrameLayout pullToRefresh;
    public TabLayout tabLayout;
    public CountryPickerView countryPicker;
    public TabbedReportAdapter pagerAdapter;
    public ReportStore reportDataProvider;
    /**
     * These lists are replaced as a whole on each refresh and are not edited in place here; they
     * start empty so reads before the first refresh see empty lists.
     */
    public List<? extends GenericTravelTime> travelTimes = new ArrayList<>();
    public List<? extends GalbeZo> speedTraps = new ArrayList<>();
    public List<? extends TrafficJam> trafficJams = new ArrayList<>();
    public List<? extends Incident> incidents = new ArrayList<>();
    /**
     * Holds the store's alraRex list for the current country, as assigned in refreshData.
     */
    public List<? extends Incident> incidentsOverview = new ArrayList<>();
    /**
     * Cleared in onDestroyView and clearViewCache, so no cached view outlives its hierarchy.
     */
    public HashMap _$_findViewCache;

    /**
     * Each list tab gets a selectedMenuItem label and is retained; only the travel-times tab turns
     * on isTravelTimeMode, and only the all-reports tab sets showNearby.
     */
    public ReportsFragment() {
        final ReportListFragment travelTimesTab = new ReportListFragment();
        travelTimesTab.selectedMenuItem = "Reistijden";
        travelTimesTab.isTravelTimeMode = true;
        travelTimesTab.setRetainInstance(true);
        this.travelTimesTab = travelTimesTab;
        AppVariant.isBetaFeatureOn();
        final ReportListFragment allReportsTab = new ReportListFragment();
        allReportsTab.selectedMenuItem = "Alles";
        // Nearby reports are shown in every flavor except touring.
        allReportsTab.showNearby = !AppVariant.isTouringFlavor();
        allReportsTab.setRetainInstance(true);
        this.allReportsTab = allReportsTab;
        final ReportListFragment speedTrapsTab = new ReportListFragment();
        speedTrapsTab.selectedMenuItem = "Flitsers";
        speedTrapsTab.setRetainInstance(true);
        this.speedTrapsTab = speedTrapsTab;
        final ReportListFragment trafficJamsTab = new ReportListFragment();
        trafficJamsTab.selectedMenuItem = "Files";
        trafficJamsTab.setRetainInstance(true);
        this.trafficJamsTab = trafficJamsTab;
        final ReportListFragment roadWorkTab = new ReportListFragment();
        roadWorkTab.selectedMenuItem = "Werkzaamheden";
        roadWorkTab.setRetainInstance(true);
        this.alraRexTab = roadWorkTab;
        final ReportListFragment otherIncidentsTab = new ReportListFragment();
        otherIncidentsTab.selectedMenuItem = "Incidenten";
        otherIncidentsTab.setRetainInstance(true);
        this.incidentsTab = otherIncidentsTab;
        // The map tab gets its arguments from the builder, so it starts with the same arguments it
        // would have had if built by the builder.
        FragmentBuilder newBuilder = TrafficMapFragment.newBuilder();
        TrafficMapFragment trafficMapFragment = new TrafficMapFragment();
        trafficMapFragment.setArguments(newBuilder.args());
        this.trafficMapTab = trafficMapFragment;
        // Retaining this fragment keeps the tabs, lists, timer and countryId across configuration
        // changes while only the view is recreated.
        setRetainInstance(true);
    }

    /**
     * A java.util.Timer runs its tasks on a single background thread and cannot be reused once
     * onDestroy cancels it; scheduling on it after that throws IllegalStateException.
     */
    public final Timer timer = new Timer();
    /**
     * The pending debounced refresh; each call to scheduleRefreshTask cancels it and replaces it.
     */
    public TimerTask refreshTask;
    /**
     * Lets only the first onResume push the cached country into the picker.
     */
    public boolean needsCountryUpdate = true;

    /**
     * Merges an incident update for the current country into incidents. With current [accident A,
     * bumpy B], the update [bumpy C] gives [A, B, C]. The update [accident D, slowing E] gives [D,
     * B].
     */
    public static final void applyIncidentFilter(ReportsFragment reportsFragment, Map map) {
        // The lookup uses the boxed countryId, so the map must be keyed by Integer ids; a missing
        // entry is treated as an empty update.
        List<Incident> incidentsReferences = (List<Incident>) map.get(reportsFragment.countryId);
        if (incidentsReferences == null) {
            incidentsReferences = new ArrayList<>();
        }
        // An update made up only of bumpy road reports is added to the current incidents;
        // otherwise it replaces them, keeping only the known bumpy road reports.
        boolean onlyBumpyRoads = true;
        // An empty update leaves onlyBumpyRoads true, so the current incidents are kept, copied
        // into a new list.
        for (Incident incident : incidentsReferences) {
            if (incident.getType() != Incident.IncidentType.BUMPY_ROAD) {
                onlyBumpyRoads = false;
                break;
            }
        }
        List incidentsAndAlrarex;
        if (onlyBumpyRoads) {
            // The current incidents come first and the update follows, both in their original
            // order.
            incidentsAndAlrarex = CollectionsKt.toMutableList((Iterable) CollectionsKt.plus((Collection) reportsFragment.incidents,
                    (Iterable) incidentsReferences));
        } else {
            Collection bumpyRoads = new ArrayList<>();
            for (Incident incident : reportsFragment.incidents) {
                if (incident.getType() == Incident.IncidentType.BUMPY_ROAD) {
                    bumpyRoads.add(incident);
                }
            }
            Collection updatedIncidents = new ArrayList<>();
            for (Incident incident : incidentsReferences) {
                // Slowing-down-traffic reports are dropped here, as refreshData also does, so that
                // type never reaches the tabs by either path.
                if (incident.getType() != Incident.IncidentType.SLOWING_DOWN_TRAFFIC) {
                    updatedIncidents.add(incident);
                }
            }
            // The new non-bumpy incidents come before the bumpy road reports that are kept.
            incidentsAndAlrarex = CollectionsKt.toMutableList((Iterable) CollectionsKt.plus(updatedIncidents, (Iterable) bumpyRoads));
        }
        reportsFragment.incidents = incidentsAndAlrarex;
        // Goes through the debounce rather than reloading at once, so a quick run of incident
        // events triggers one reload.
        reportsFragment.scheduleRefreshTask(false, "incidents");
    }

    /**
     * Starts ReloadReportsFunction through Anko's doAsync while the fragment is still attached,
     * with no 150 ms delay; scheduleRefreshTask is the delayed path.
     */
    public static final void runRefreshOnUi(ReportsFragment reportsFragment, boolean cancelExisting,
                                            String reason) {
        if (reportsFragment.isAdded()) {
            org.jetbrains.anko.AsyncKt.doAsync(reportsFragment, null, new ReloadReportsFunction(reportsFragment,
                    cancelExisting));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_reports, container, false);
        if (inflate != null) {
            // The views are kept in fields and null-checked at each later use, since they exist
            // only between onCreateView and onDestroyView.
            viewPager = (ViewPager) inflate.findViewById(R.id.reportsViewPager);
            tabLayout = (TabLayout) inflate.findViewById(R.id.reportsTabLayout);
            countryPicker = (CountryPickerView) inflate.findViewById(R.id.countryPickerView);
            pullToRefresh = (PtrClassicFrameLayout) inflate.findViewById(R.id.ptrFrame);
        }
        return inflate;
    }


    @Override
    public void onDestroy() {
        // Ends the timer thread and discards any queued refresh; after this the fragment can no
        // longer schedule refreshes.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained fragment outlives its view, so cached views from the destroyed hierarchy
        // are dropped here.
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        // Marks the lifecycle call as handled through the framework's mCalled flag.
        mCalled = true;
        if (needsCountryUpdate) {
            CountryPickerView countryPickerView = countryPicker;
            if (countryPickerView != null) {
                countryPickerView.setSelectedCountry(AdviceSettings.getCachedSpeedAdvice());
            }
            // Cleared even when the picker is still null, so the sync is tried only once per
            // fragment instance.
            needsCountryUpdate = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads the stored lists before subscribing, so the tabs show cached data before the first
        // bus event arrives.
        refreshData(false, "onStart");
        // Each subscription goes into the base fragment's list, which onStop clears, so start and
        // stop cycles do not stack listeners; the Intrinsics check throws IllegalStateException if
        // subscribe returns null.
        Subscription speedTraps = AppUtils.Helpers.getSpeedTrapsBus().subscribe(new SpeedTrapsCallback(this));
        Intrinsics.checkExpressionValueIsNotNull(speedTraps, "BaseReportDataBus.speedT…, \"speedTraps\")\n        }");
        addSubscription(speedTraps);
        Subscription trafficJams = AppUtils.Helpers.getTrafficJamsBus().subscribe(new TrafficJamsCallback(this));
        Intrinsics.checkExpressionValueIsNotNull(trafficJams, "BaseReportDataBus.traffi… \"trafficJams\")\n        }");
        addSubscription(trafficJams);
        EventBusSubscriber incidentsBus = AppUtils.Helpers.getIncidentsBus();
        IncidentsOverviewFunction incidentsOverviewFunction = new IncidentsOverviewFunction(this);
        // Incident events reach IncidentsOverviewFunction through an ActionCallback wrapper
        // instead of a dedicated callback class.
        Subscription subscribe = incidentsBus.subscribe(new ActionCallback(incidentsOverviewFunction));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "BaseReportDataBus.incide…:updateIncidentsOverview)");
        addSubscription(subscribe);
        Subscription alraRex = AppUtils.Helpers.getAlraRexBus().subscribe(new AlraRexCallback(this));
        Intrinsics.checkExpressionValueIsNotNull(alraRex, "BaseReportDataBus.roadWo…e, \"alraRex\")\n        }");
        addSubscription(alraRex);
        // The travel-times bus is created on first use with the name "TravelTimes", so subscribing
        // never happens on a null bus.
        if (AppUtils.Helpers.travelTimesBus == null) {
            AppUtils.Helpers.travelTimesBus = new EventBusSubscriber<>("TravelTimes", 0);
        }
        Subscription travelTimes = AppUtils.Helpers.travelTimesBus.subscribe(new TravelTimesCallback(this));
        Intrinsics.checkExpressionValueIsNotNull(travelTimes, "BaseReportDataBus.travel… \"travelTimes\")\n        }");
        addSubscription(travelTimes);
        Subscription countryChanged = AppUtils.Helpers.getCountryChangedBus().subscribe(new CountryCallback(this));
        Intrinsics.checkExpressionValueIsNotNull(countryChanged, "CountryBus.busCountryCha…ry(userCountry)\n        }");
        addSubscription(countryChanged);
        ReportListFragment reportListFragment = allReportsTab;
        if (reportListFragment != null) {
            // The location and dashboard subscriptions are added to the all-reports tab's own
            // subscription list rather than to this fragment's.
            Subscription bus25M = LocationBusesKt.getBus25M2().subscribe(new LocationCallback(reportListFragment));
            Intrinsics.checkExpressionValueIsNotNull(bus25M, "bus25M.subscribe {\n     …Changed(it)\n            }");
            reportListFragment.addSubscription(bus25M);
            Subscription busUpdated = DashboardStateKt.getDashboardState().subscribe(new ReportsInAreaCallback(reportListFragment));
            Intrinsics.checkExpressionValueIsNotNull(busUpdated, "busUpdated.subscribe {\n …antReports)\n            }");
            reportListFragment.addSubscription(busUpdated);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        clearSubscriptions();
        // A refresh already queued is cancelled so it does not reload after the screen has
        // stopped; a task that is already running is not interrupted.
        TimerTask task = refreshTask;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The store is obtained only once the view exists; before that, refreshData falls back to
        // empty lists.
        reportDataProvider = DefaultReportStore.getInstance(getContext());
        PtrClassicFrameLayout ptrFrame = pullToRefresh;
        if (ptrFrame != null) {
            // Horizontal drags turn pull-to-refresh off, so swiping between pages is not taken as
            // a pull.
            ptrFrame.disableWhenHorizontalMove(true);
            ptrFrame.setLastUpdateTimeRelateObject(ptrFrame);
            ptrFrame.setPtrHandler(new RecyclerTopChecker(this));
        }
        ViewPager pager = viewPager;
        if (pager != null) {
            pager.addOnPageChangeListener(new PageChangeListener(this));
            // Each new view gets a fresh adapter on the child fragment manager, filled again with
            // the same retained tab instances.
            pagerAdapter = new TabbedReportAdapter(getChildFragmentManager());
            // Each entry is a tab id that is compared with the reports_tab_* integer resources;
            // the array order is the display order.
            int[] intArray = getResources().getIntArray(R.array.reports_tab_order);
            if (allReportsTab == null) {
                // Without the all-reports tab the first configured tab is skipped
                Intrinsics.checkExpressionValueIsNotNull(intArray, "tabsOrder");
                int length = intArray.length;
                int size = intArray.length;
                if (length > size) {
                    throw new IndexOutOfBoundsException("toIndex (" + length + ") is greater than size (" + size
                            + ").");
                }
                // Drops the first entry; copyOfRange needs at least one entry here, since an empty
                // array would give from 1 > to 0 and throw IllegalArgumentException.
                intArray = Arrays.copyOfRange(intArray, 1, length);
            }
            TabbedReportAdapter adapter = pagerAdapter;
            if (adapter != null) {
                adapter.pages.clear();
                adapter.titles.clear();
                adapter.titleResIds.clear();
            }
            int length3 = intArray.length;
            int offscreenPages = 0;
            // The counter also grows for ids that match no tab, so it counts array entries rather
            // than added pages. For the order [everything, speed traps, map], three pages are
            // added and the limit is 3.
            for (int i = 0; i < length3; i++) {
                int idx = intArray[i];
                if (idx == getResources().getInteger(R.integer.reports_tab_everything)) {
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        // Each page is stored with its display title and the resource id of its
                        // tab constant, not the resolved integer.
                        tabAdapter.addPage(allReportsTab, getString(R.string.all_reports),
                                R.integer.reports_tab_everything);
                    }
                } else if (idx == getResources().getInteger(R.integer.reports_tab_speed_traps)) {
                    speedTrapsTab.addItemDecoration(recycledViewPool);
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.addPage(speedTrapsTab, getString(R.string.common_speed_traps),
                                R.integer.reports_tab_speed_traps);
                    }
                } else if (idx == getResources().getInteger(R.integer.reports_tab_traffic_jams)) {
                    trafficJamsTab.addItemDecoration(recycledViewPool);
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.addPage(trafficJamsTab, getString(R.string.common_traffic_jams),
                                R.integer.reports_tab_traffic_jams);
                    }
                } else if (idx == getResources().getInteger(R.integer.reports_tab_other_incidents)) {
                    incidentsTab.addItemDecoration(recycledViewPool);
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.addPage(incidentsTab, getString(R.string.common_incidents),
                                R.integer.reports_tab_other_incidents);
                    }
                } else if (idx == getResources().getInteger(R.integer.reports_tab_trip_times)) {
                    travelTimesTab.addItemDecoration(recycledViewPool);
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.addPage(travelTimesTab, getString(R.string.travel_times),
                                R.integer.reports_tab_trip_times);
                    }
                } else if (idx == getResources().getInteger(R.integer.reports_tab_road_works)) {
                    alraRexTab.addItemDecoration(recycledViewPool);
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.addPage(alraRexTab, getString(R.string.road_works),
                                R.integer.reports_tab_road_works);
                    }
                } else if (idx == getResources().getInteger(R.integer.reports_tab_traffic_map)) {
                    TabbedReportAdapter tabAdapter = pagerAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.addPage(trafficMapTab, getString(R.string.traffic_map),
                                R.integer.reports_tab_traffic_map);
                    }
                }
                offscreenPages++;
            }
            // With the limit equal to the page count, the pager keeps every tab alive instead of
            // destroying pages that are far from the current one.
            pager.setOffscreenPageLimit(offscreenPages);
            pager.setAdapter(pagerAdapter);
            TabbedReportAdapter firstPageAdapter = pagerAdapter;
            // When the first page is the map, the country picker is hidden.
            if ((firstPageAdapter != null ? firstPageAdapter.getItem(0) : null) instanceof MapFragment) {
                // CountryPickerView is used as a RelativeLayout here, so hiding it removes the
                // whole picker from layout.
                RelativeLayout pickerLayout = countryPicker;
                if (pickerLayout != null) {
                    pickerLayout.setVisibility(View.GONE);
                }
            }
            TabLayout tabs = tabLayout;
            if (tabs != null) {
                // Builds the tabs from the pager's adapter and keeps tab selection and page
                // position in sync; this must run after setAdapter.
                tabs.setupWithViewPager(pager);
            }
            // TabLayout is a HorizontalScrollView, so fading edges show that more tabs lie
            // offscreen.
            HorizontalScrollView tabsScrollView = tabLayout;
            if (tabsScrollView != null) {
                tabsScrollView.setHorizontalFadingEdgeEnabled(true);
            }
        }
        CountryPickerView picker = countryPicker;
        if (picker != null) {
            // The listener is registered last, after the pager and tabs are set up.
            picker.setListener2(this);
        }
    }

    /**
     * Logs the "Meldingen" event when shown, then sets adsEnabled to the visibility on every list
     * tab and reloads each one, whether the screen is shown or hidden; the map tab is left
     * unchanged.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            AppUtils.Helpers.logEvent("Meldingen");
        }
        ReportListFragment reportListFragment = allReportsTab;
        if (reportListFragment != null) {
            reportListFragment.adsEnabled = visible;
            reportListFragment.reloadReports();
        }
        ReportListFragment reportListFragment2 = speedTrapsTab;
        reportListFragment2.adsEnabled = visible;
        reportListFragment2.reloadReports();
        ReportListFragment reportListFragment3 = trafficJamsTab;
        reportListFragment3.adsEnabled = visible;
        reportListFragment3.reloadReports();
        ReportListFragment reportListFragment4 = incidentsTab;
        reportListFragment4.adsEnabled = visible;
        reportListFragment4.reloadReports();
        ReportListFragment reportListFragment5 = alraRexTab;
        reportListFragment5.adsEnabled = visible;
        reportListFragment5.reloadReports();
        ReportListFragment reportListFragment6 = travelTimesTab;
        reportListFragment6.adsEnabled = visible;
        reportListFragment6.reloadReports();
    }

    public final PtrClassicFrameLayout getPullToRefresh() {
        return pullToRefresh;
    }

    public final CountryPickerView getCountryPicker() {
        return countryPicker;
    }

    /**
     * A null country would fail on unboxing with a NullPointerException; a valid pick reloads at
     * once with cancelExisting true instead of waiting for the debounce.
     */
    @Override
    public void onCountrySelected(Integer country) {
        countryId = country;
        refreshData(true, "onCountryPicked");
    }

    /**
     * Debounces reloads. Calls at 0, 100 and 200 ms each cancel the previous task, so a single
     * reload runs at about 350 ms. synchronized keeps two callers from both replacing refreshTask,
     * and calls made while detached are ignored.
     */
    public final synchronized void scheduleRefreshTask(boolean cancelExisting, String reason) {
        if (!isAdded()) {
            return;
        }
        TimerTask task = refreshTask;
        if (task != null) {
            task.cancel();
        }
        DelayedUpdateTask delayedUpdateTask = new DelayedUpdateTask(this, cancelExisting, reason);
        // The task runs once, 150 ms later, on the timer's background thread.
        timer.schedule(delayedUpdateTask, 150);
        refreshTask = delayedUpdateTask;
    }

    /**
     * Replaces every list field with the store's data for countryId, using an empty list wherever
     * the store or the list is missing, then starts a reload at once while attached.
     */
    public final void refreshData(boolean cancelExisting, String reason) {
        List<GenericTravelTime> travelTimesList;
        List<TrafficJam> trafficJamsList;
        List<Incident> incidentsList;
        List<Incident> alrarexList;
        List<Incident> filteredIncidentsList;
        List<GalbeZo> speedTrapsList;
        ReportStore store = reportDataProvider;
        if (store != null) {
            // The store's listeners are notified for the current country before the lists are
            // read.
            store.notifyListeners(countryId, null);
        }
        ReportStore store2 = reportDataProvider;
        if (store2 == null || (speedTrapsList = store2.getSpeedTraps(countryId)) == null) {
            speedTrapsList = new ArrayList<>();
        }
        speedTraps = speedTrapsList;
        ReportStore store3 = reportDataProvider;
        if (store3 == null || (trafficJamsList = store3.getTrafficJams(countryId)) == null) {
            trafficJamsList = new ArrayList<>();
        }
        trafficJams = trafficJamsList;
        ReportStore dataProvider2 = reportDataProvider;
        // Incidents are copied without their slowing-down-traffic reports, matching
        // applyIncidentFilter's rule for non-bumpy updates.
        if (!(dataProvider2 == null || (incidentsList = dataProvider2.getIncidents(countryId)) == null)) {
            List<Incident> filteredIncidents = new ArrayList<>();
            for (Incident incident : incidentsList) {
                if (incident.getType() != Incident.IncidentType.SLOWING_DOWN_TRAFFIC) {
                    filteredIncidents.add(incident);
                }
            }
            filteredIncidentsList = filteredIncidents;
        } else {
            filteredIncidentsList = new ArrayList<>();
        }
        incidents = filteredIncidentsList;
        ReportStore dataProvider3 = reportDataProvider;
        if (dataProvider3 == null) {
            travelTimesList = new ArrayList<>();
        } else if (dataProvider3.travelTimes.get(countryId) == null) {
            dataProvider3.travelTimes.put(countryId, new ArrayList<>());
            travelTimesList = dataProvider3.travelTimes.get(countryId);
            if (travelTimesList == null) {
                travelTimesList = new ArrayList<>();
            }
        } else {
            travelTimesList = dataProvider3.travelTimes.get(countryId);
            if (travelTimesList == null) {
                travelTimesList = new ArrayList<>();
            }
        }
        travelTimes = travelTimesList;
        ReportStore store6 = reportDataProvider;
        if (store6 == null || (alrarexList = store6.getAlrarex(countryId)) == null) {
            alrarexList = new ArrayList<>();
        }
        // The alraRex list from the store feeds incidentsOverview, not incidents.
        incidentsOverview = alrarexList;
        String message = "forceRefreshData|" + reason;
        // Skipped while detached, so a country pick or onStart after detaching only updates the
        // fields.
        if (isAdded()) {
            org.jetbrains.anko.AsyncKt.doAsync(this, null, new ReloadReportsFunction(this, cancelExisting));
        }
    }

    @Override
    public void clearViewCache() {
        // Does the same cleanup as onDestroyView, for callers of the base class hook.
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTitle() {
        // This fragment always reports an empty title.
        return "";
    }

}
