/*
 * Builds the whole report list off the UI thread and posts it back to the fragment. loadReports
 * starts it through Anko doAsync. It reads the fragment's header, showNearby, lastLocation,
 * nearbyReports and isTravelTimeMode, and calls the fragment's builders in a fixed order. It then
 * posts one of three UI-thread callbacks: ReportListUpdater on success, ReportListNullFallback on
 * a NullPointerException, or ReportListErrorFallback on any other throwable. The fragment's header
 * field is written from this background thread.
 */
package nl.talririx.ui.reports.zalvelor;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import app.countries.CountryHelper;
import app.list.sensors.BarometerListItem;
import app.client.ui.list.menu.ActionListItem;
import app.client.ui.list.menu.ToggleListItem;
import app.client.ui.list.common.StringListItem;
import app.client.ui.list.common.TitleListItem;
import app.result.reports.ReportListItemsResult;
import app.misc.AppVariant;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ReportListLoader extends Lambda implements Function1 {
    public final Context context;
    public final ReportListFragment fragment;
    /**
     * Holds the list mode given to loadReports, which is tested only as a country code.
     */
    public final int radius;
    public final Collection reports;
    /**
     * Only decides whether the UI callbacks jump to the first row; the favourites and placeholder
     * choices use the fragment's isTravelTimeMode instead.
     */
    public final boolean travelTimeMode;

    public ReportListLoader(ReportListFragment reportListFragment, Context context, Collection collection, int i, boolean z) {
        super(1);
        this.fragment = reportListFragment;
        this.context = context;
        this.reports = collection;
        this.radius = i;
        this.travelTimeMode = z;
    }

    @Override
    public final Object invoke(Object obj) {
        AnkoAsyncContext actionReceiver = (AnkoAsyncContext) obj;
        if (actionReceiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        // Nothing is built or posted when the fragment is detached, or when reloadReports passed a
        // null getContext().
        if (this.fragment.isAdded()) {
            Context context = this.context;
            if (context != null) {
                // Whatever part of the list was built is still handed to the UI thread when building fails.
                try {
                    AppVariant.isBetaFeatureOn();
                    // Cleared first so that updateHeader, which fills only an empty header, builds
                    // it afresh; a non-barometer collection leaves it null.
                    this.fragment.header = null;
                    this.fragment.updateHeader(this.reports);
                    if (this.fragment.showNearby) {
                        List arrayList2;
                        Location location = this.fragment.lastLocation;
                        if (location != null) {
                            arrayList2 = this.fragment.buildNearbyItems(context, this.fragment.nearbyReports, location);
                        } else {
                            arrayList2 = new ArrayList();
                        }
                        arrayList.add(new ToggleListItem(R.string.in_the_area, true));
                        if (arrayList2.isEmpty()) {
                            arrayList.add(new TitleListItem(context.getString(R.string.in_the_area_empty)));
                        } else {
                            arrayList.addAll(arrayList2);
                        }
                    }
                    // For example, a Belgian code with isTravelTimeMode false gives true, and any
                    // other country gives false.
                    boolean z = !this.fragment.isTravelTimeMode && (CountryHelper.isNetherlands(this.radius) || CountryHelper.isBelgium(this.radius));
                    ReportListItemsResult buildReportListItems = this.fragment.buildReportListItems(context, this.reports, this.radius, z);
                    // insertAdsIntoList edits both lists in place, so it must run before either
                    // list is copied into the result.
                    this.fragment.insertAdsIntoList(context, buildReportListItems);
                    if (z) {
                        arrayList.add(new ActionListItem(R.string.common_favorite_roads, R.drawable.list_icon_add, new ZalveLorOpener(context)));
                        arrayList.addAll(buildReportListItems.reportsOnZalveLor);
                    }
                    arrayList.add(new ToggleListItem(R.string.common_other_roads, true));
                    // reportCount covers both lists, so the placeholder appears only when no
                    // report became a row at all.
                    if (buildReportListItems.reportCount == 0) {
                        if (this.fragment.isTravelTimeMode) {
                            arrayList.add(new TitleListItem(context.getString(R.string.other_roads_placeholder_travel_times)));
                        } else {
                            arrayList.add(new TitleListItem(context.getString(R.string.other_roads_placeholder)));
                        }
                    }
                    arrayList.addAll(buildReportListItems.reportsOnOtherRoads);
                    arrayList.add(new StringListItem(context.getString(R.string.report_list_footer)));
                    arrayList.add(new TitleListItem("\n"));
                    BarometerListItem listItem = this.fragment.header;
                    if (listItem != null) {
                        // Prepended last so the header sits above the nearby section; a build that
                        // fails earlier has no header.
                        arrayList.add(0, listItem);
                    }
                } catch (NullPointerException unused) {
                    // Checked again because the fragment can be detached while the list is being
                    // built.
                    if (this.fragment.isAdded()) {
                        AsyncKt.uiThread(actionReceiver, new ReportListNullFallback(this, actionReceiver, arrayList));
                    }
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    if (this.fragment.isAdded()) {
                        AsyncKt.uiThread(actionReceiver, new ReportListErrorFallback(this, actionReceiver, arrayList));
                    }
                    // Rethrown after the partial list is posted, unlike the null-pointer case,
                    // which returns normally.
                    throw th;
                }
                if (this.fragment.isAdded()) {
                    AsyncKt.uiThread(actionReceiver, new ReportListUpdater(this, actionReceiver, arrayList));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
