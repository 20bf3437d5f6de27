/*
 * Shows traffic reports for a country code as rows: an optional nearby section, a favourite-roads
 * section, other roads, ads and a BarometerListItem header. The fragment is retained and keeps the
 * last reports, list mode and adapter in fields. onStart and each visibility change call
 * reloadReports, which reruns loadReports on those stored values. loadReports hands the work to
 * ReportListLoader on a background thread. That loader calls buildNearbyItems,
 * buildReportListItems, insertAdsIntoList and updateHeader here, then posts the finished list to
 * adapter. getListItemForReport is the one place that turns a report into a row.
 */
package nl.talririx.ui.reports.zalvelor;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import report.sort.distance.ReportDistanceComparator;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import nl.talririx.data.model.BarometerReportList;
import app.reports.model.AnalyticsParam;
import app.destination.db.AppRoadDatabase;
import app.destination.db.RoadDatabase;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import app.model.item.ListItem;
import app.list.ads.AdListItem;
import app.list.sensors.BarometerListItem;
import app.list.item.report.ReportItem;
import app.list.item.report.incident.IncidentItem;
import app.list.item.report.incident.IncidentVariantItem;
import app.list.item.report.galbezo.GalbeZoItem;
import app.list.item.report.galbezo.GalbeZoVariantItem;
import app.list.item.report.trafficjam.TrafficJamItem;
import app.list.item.report.trafficjam.TrafficJamVariantItem;
import app.list.item.report.traveltime.TravelTimeItem;
import app.client.ui.list.common.TitleListItem;
import app.result.reports.ReportListItemsResult;
import nl.talririx.managers.AnimationLinearLayoutManager;
import road.model.RoadList;
import items.adapter.ItemListAdapter;
import app.ui.base2.BaseFragment;
import app.ui.ads.AttachableViewHolder;
import app.misc.AppVariant;
import app.misc.SubscriptionManager;

import org.jetbrains.anko.AsyncKt;
import kotlin.collections.CollectionsKt;

public class ReportListFragment extends BaseFragment {
    /**
     * Passed, together with getUserVisibleHint(), as the second AdListItem argument; both must be
     * true for it to be true.
     */
    public boolean adsEnabled;
    /**
     * Made once per fragment instance and, because the instance is retained, reused by each new
     * view: onDestroyView detaches it and onViewCreated attaches it again.
     */
    public final ItemListAdapter adapter = new ItemListAdapter();
    public HashMap _$_findViewCache;
    /**
     * ReportListLoader clears this on every load before calling updateHeader, and puts it at the
     * top of the list when it is non-null.
     */
    public BarometerListItem header;
    /**
     * ReportListLoader reads this to drop the favourites section and to pick the travel-time
     * placeholder; it is separate from the scroll flag given to loadReports.
     */
    public boolean isTravelTimeMode;
    /**
     * Starts as the configured country code; loadReports replaces it, and CountryHelper tests it
     * for the Netherlands or Belgium.
     */
    public int listMode = ConfigAccess.getCountryCode();
    /**
     * Used with nearbyReports only while showNearby is set; if it is null, the nearby section
     * shows its empty placeholder.
     */
    public Location lastLocation;
    public Collection<? extends BaseReport> nearbyReports = new ArrayList();
    public RecyclerView recyclerView;
    public Collection<? extends BaseReport> reports = new ArrayList();
    /**
     * Logged as the analytics menu item only when TextUtils.isEmpty finds text in it.
     */
    public String selectedMenuItem = "";
    public boolean showNearby;

    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void addItemDecoration(RecyclerView.RecycledViewPool decoration) {
    }

    @Override
    public String getTitle() {
        return "";
    }

    public ReportListFragment() {
        // Keeps this instance, with its adapter and stored reports, when the activity is
        // recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.fragment_report, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // Each holder the adapter attached is destroyed, and the list is emptied before the
        // fragment goes.
        for (AttachableViewHolder holder : this.adapter.attachedHolders) {
            holder.destroy2();
        }
        this.adapter.attachedHolders.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The retained adapter outlives the view, so it is detached here so that the old
            // RecyclerView no longer holds it.
            recyclerView.setAdapter((RecyclerView.Adapter) null);
        }
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadReports();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.baseRecyclerView);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            recyclerView.setLayoutManager(new AnimationLinearLayoutManager(context));
            recyclerView.setItemAnimator(recyclerView.getItemAnimator());
            this.adapter.setNightDividers(true);
            this.adapter.setAttachEnabled(true);
            recyclerView.setAdapter(this.adapter);
            // Item changes do not resize the RecyclerView itself, so it can skip a full relayout;
            // up to 20 off-screen views are cached before recycling.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(1048576);
            recyclerView.setOverScrollMode(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Reloads on every visibility change, shown or hidden; only becoming visible with a
        // selected menu item logs the event.
        reloadReports();
        if (z && !TextUtils.isEmpty(this.selectedMenuItem)) {
            AppUtils.Helpers.logEventWithParams("Meldingen Tab - Gekozen Menu", new AnalyticsParam[]{new AnalyticsParam("item", this.selectedMenuItem)});
        }
    }

    public final void loadReports(Context context, Collection<? extends BaseReport> collection, int i, boolean z) {
        if (collection == null) {
            Intrinsics.checkNotNullParameter(null, "reportList");
            throw null;
        }
        // Stored before the async work starts, so a later reloadReports rebuilds the same data.
        this.reports = collection;
        this.listMode = i;
        // z becomes the loader's travelTimeMode, which only decides whether the posted update
        // jumps to the first row.
        AsyncKt.doAsync(this, null, new ReportListLoader(this, context, collection, i, z));
    }

    public final void reloadReports() {
        // Always passes false for the scroll flag; if getContext() is null here, the loader builds
        // nothing.
        loadReports(getContext(), this.reports, this.listMode, false);
    }

    public final void scrollToTop() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    // Reports within 10 km of the location, nearest first.
    public final List<ListItem> buildNearbyItems(Context context, Collection<? extends BaseReport> collection, Location location) {
        Collection<? extends BaseReport> collection2 = collection;
        Location location2 = location;
        // Keys are distances, so two reports at exactly the same float distance keep only the one
        // seen last.
        Map hashMap = new HashMap();
        for (BaseReport baseReport : collection2) {
            // Travel-time reports and any other kinds are left out of the nearby section.
            if (baseReport.isIncident() || baseReport.isGalbeZo() || baseReport.isTrafficJam()) {
                float distanceTo = location2.distanceTo(baseReport.getLocation());
                // Location.distanceTo gives metres: a report 9,800 m away is kept, and one at
                // 12,000 m is dropped.
                if (((double) distanceTo) <= 10000.0d) {
                    hashMap.put(distanceTo, baseReport);
                }
            }
        }
        List arrayList = new ArrayList();
        // The TreeMap orders entries by ascending distance, so 3000, 500 and 8000 come out as 500,
        // 3000, 8000.
        Map treeMap = new TreeMap(hashMap);
        Iterable<Map.Entry> iterable = treeMap.entrySet();
        AppVariant.isBetaFeatureOn();
        for (Map.Entry entry : iterable) {
            Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "entry.value");
            ReportItem listItemForReport = getListItemForReport((BaseReport) value, true);
            if (listItemForReport != null) {
                // true picks the non-variant item classes, and every nearby row is marked hidden
                // before it is returned.
                listItemForReport.hidden = true;
                arrayList.add(listItemForReport);
            }
        }
        return arrayList;
    }

    public final ReportListItemsResult buildReportListItems(Context context, Collection<? extends BaseReport> collection, int i, boolean z) {
        RoadDatabase appRoadDatabase;
        Context context2 = context;
        Collection<? extends BaseReport> collection2 = collection;
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        RoadList zalveLor = new RoadList<>();
        // Favourite roads are loaded only when z is set; for a code that is neither Dutch nor
        // Belgian the set stays empty and the no-favourites title is added.
        if (z) {
            if (CountryHelper.isNetherlands(i)) {
                appRoadDatabase = new AppRoadDatabase(context);
                Intrinsics.checkNotNullExpressionValue(appRoadDatabase, "RoadDao_.getInstance_(context)");
                zalveLor.addAll(appRoadDatabase.getFavoriteNlRoads());
            } else if (CountryHelper.isBelgium(i)) {
                appRoadDatabase = new AppRoadDatabase(context);
                Intrinsics.checkNotNullExpressionValue(appRoadDatabase, "RoadDao_.getInstance_(context)");
                zalveLor.addAll(appRoadDatabase.getFavoriteBeRoads());
            }
            AppVariant.isBetaFeatureOn();
            if (zalveLor.size() == 0) {
                // This title goes in the favourites list, so it counts toward that list's size
                // when insertAdsIntoList places ads.
                arrayList.add(new TitleListItem(context2.getString(R.string.no_favorite_roads_configured)));
            }
        }
        int i2 = 0;
        AppVariant.isBetaFeatureOn();
        for (BaseReport baseReport : collection2) {
            // false picks the variant item classes; a report that yields null is neither placed
            // nor counted.
            ListItem listItemForReport = getListItemForReport(baseReport, false);
            if (listItemForReport != null) {
                // A report goes to the favourites list only when its road is found in the loaded
                // favourite set.
                if (zalveLor.hasRoadNamed(baseReport.getRoad())) {
                    arrayList.add(listItemForReport);
                } else {
                    arrayList2.add(listItemForReport);
                }
                // i2 becomes reportCount, counting rows across both lists; the second ad and the
                // empty placeholder depend on it.
                i2++;
            }
        }
        // Each list is sorted on its own, so favourites stay ahead of other roads whatever their
        // distances.
        CollectionsKt.sortWith(arrayList, new ReportDistanceComparator());
        CollectionsKt.sortWith(arrayList2, new ReportDistanceComparator());
        return new ReportListItemsResult(arrayList, arrayList2, i2);
    }

    // Places an ad after the second report and, with six or more reports, a second one after the sixth.
    public final void insertAdsIntoList(Context context, ReportListItemsResult reportListItemsResult) {
        ReportListItemsResult reportListItemsResult2 = reportListItemsResult;
        if (SubscriptionManager.shouldShowProAds(context)) {
            AdListItem adListItem = new AdListItem(false, getUserVisibleHint() && this.adsEnabled);
            boolean z = true;
            AdListItem adListItem2 = null;
            // reportCount covers both lists, so four favourite and two other reports are enough
            // for the second ad.
            if (reportListItemsResult.reportCount >= 6) {
                if (!getUserVisibleHint() || !this.adsEnabled) {
                    z = false;
                }
                adListItem2 = new AdListItem(true, z);
            }
            // Favourites appear first on screen, so this ad goes at index 2 of favourites when it
            // holds two or more rows. Otherwise it goes into other roads at 2 minus the favourites
            // size, capped at that list's end. For example, with one favourite and five others,
            // size is 1 and the ad lands at other-roads index 1.
            int size = 2 - reportListItemsResult2.reportsOnZalveLor.size();
            if (size <= 0) {
                reportListItemsResult2.reportsOnZalveLor.add(2, adListItem);
            } else {
                List reportsOnOtherRoads = reportListItemsResult.reportsOnOtherRoads;
                reportsOnOtherRoads.add(Math.min(reportsOnOtherRoads.size(), size), adListItem);
            }
            if (adListItem2 != null) {
                // Measured after the first ad, which now counts: four favourite rows become five,
                // so size is 1 and the ad goes to other-roads index 1.
                size = 6 - reportListItemsResult2.reportsOnZalveLor.size();
                if (size <= 0) {
                    reportListItemsResult2.reportsOnZalveLor.add(6, adListItem2);
                } else {
                    List reportsOnOtherRoads2 = reportListItemsResult.reportsOnOtherRoads;
                    reportsOnOtherRoads2.add(Math.min(reportsOnOtherRoads2.size(), size), adListItem2);
                }
            }
        }
    }

    public final void updateHeader(Collection<? extends BaseReport> collection) {
        // A header that is already set is kept; only the loader's reset to null lets a new one be
        // built.
        if ((collection instanceof BarometerReportList) && this.header == null) {
            BarometerReportList barometerReportList = (BarometerReportList) collection;
            this.header = new BarometerListItem(barometerReportList.barometerValue, barometerReportList.barometerDetail);
        }
    }

    public final ReportItem<?> getListItemForReport(BaseReport baseReport, boolean z) {
        // Kinds are tested in this order, so the first match wins. z picks plain items for nearby
        // rows and variant items for the main lists. Travel times become TravelTimeItem either
        // way, and any other kind yields null.
        if (baseReport.isGalbeZo()) {
            return z ? new GalbeZoItem(baseReport.asGalbeZo()) : new GalbeZoVariantItem(baseReport.asGalbeZo());
        } else {
            if (baseReport.isTrafficJam()) {
                return z ? new TrafficJamItem(baseReport.asTrafficJam()) : new TrafficJamVariantItem(baseReport.asTrafficJam());
            } else {
                if (baseReport.isIncident()) {
                    return z ? new IncidentItem(baseReport.asIncident()) : new IncidentVariantItem(baseReport.asIncident());
                } else {
                    return baseReport.isGenericTravelTime() ? new TravelTimeItem(baseReport.asGenericTravelTime()) : null;
                }
            }
        }
    }
}
