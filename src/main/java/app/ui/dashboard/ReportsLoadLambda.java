/*
 * Background step of reloadItems. When the fragment has a context, is added and is visible, it
 * configures the alert filter and builds items from its reports list. It then collects the entries
 * of filteredReports that alert, prunes their average speed checks by route, and orders them with
 * ReportLocationComparator using the last location before appending their items. A leading divider
 * and an optional bottom spacer follow. The list is then handed to SmileyUpdateLambda on the UI
 * thread, and it stays empty if the checks fail.
 */
package app.ui.dashboard;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Lambda;

import app.model.item.ListItem;
import report.sort.simple.ReportLocationComparator;
import app.config.contract.AppUtils;
import app.state.LocationState;
import app.misc.AppVariant;
import app.client.ui.list.divider.DividerListItem;
import app.client.ui.list.spacer.SpacerListItem;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the dashboard items in the background and hands them to the UI thread.
 */
public final class ReportsLoadLambda extends Lambda implements Function1 {
    public final DashboardFragment dashboard;
    /**
     * Copy of the fragment's filteredReports; each entry becomes an item directly, with true as
     * the flag.
     */
    public final List reports;
    /**
     * Copy of the fragment's reports; only entries accepted by the alert filter are shown.
     */
    public final List filteredReports;

    public ReportsLoadLambda(DashboardFragment dashboardFragment, List arrayList, List arrayList2) {
        super(1);
        this.dashboard = dashboardFragment;
        this.reports = arrayList;
        this.filteredReports = arrayList2;
    }

    @Override
    public Object invoke(Object object) {
        org.jetbrains.anko.AnkoAsyncContext receiver = (org.jetbrains.anko.AnkoAsyncContext) object;
        ArrayList arrayList = new ArrayList<>();
        Context context = dashboard.getContext();
        // If the fragment is not ready, the empty list still goes to the UI thread, which then
        // clears the smiley view.
        if (context != null && dashboard.isAdded() && dashboard.isVisible()) {
            AppVariant.isBetaFeatureOn();
            // The direct reports are set as excluded before the settings load and before
            // shouldAlert is asked about the other list.
            DashboardFragment.getAdapter(dashboard).setExcludedReports(reports);
            DashboardFragment.getAdapter(dashboard).loadSettings(context);
            Iterator iterator2 = reports.iterator();
            // Becomes true once a direct item is built or any report alerts, even if that alert
            // later produces no item. Only then is the spacer added.
            boolean flag = false;
            while (iterator2.hasNext()) {
                BaseReport report = (BaseReport) iterator2.next();
                ListItem object2 = DashboardFragment.createReportItem(dashboard, report, true);
                if (object2 != null) {
                    arrayList.add(object2);
                    flag = true;
                }
            }
            ArrayList alertReports = new ArrayList<>();
            for (BaseReport report : (List<BaseReport>) filteredReports) {
                if (DashboardFragment.getAdapter(dashboard).shouldAlert(report)) {
                    alertReports.add(report);
                    flag = true;
                }
            }
            // Prunes the average speed checks of alertReports in place, using the direct reports
            // as the second list.
            DashboardFragment.updateAvgSpeedChecksFor(dashboard, alertReports, reports);
            // Sorting after pruning means only the surviving alerts are ordered.
            Collections.sort(alertReports, new ReportLocationComparator(LocationState.lastLocation));
            for (BaseReport report : (ArrayList<BaseReport>) alertReports) {
                ListItem object2 = DashboardFragment.createReportItem(dashboard, report, false);
                if (object2 != null) {
                    arrayList.add(object2);
                }
            }
            // Inserted at index 0 after all items are added, so the divider comes first even when
            // there are no items.
            arrayList.add(0, new DividerListItem());
            // leave room at the bottom for the driving mode view
            if (flag && AppUtils.Helpers.isPortrait(context)) {
                // Example: in portrait with items, the last entry is a spacer as tall as
                // driving_mode_view_height_plus_shadow, with the float size truncated to whole
                // pixels.
                arrayList.add(new SpacerListItem((int) dashboard.getResources().getDimension(R.dimen.driving_mode_view_height_plus_shadow)));
            }
        }
        // Posted even when nothing was built, so each pass ends with exactly one update of the
        // view.
        org.jetbrains.anko.AsyncKt.uiThread(receiver, new SmileyUpdateLambda(this, arrayList));
        return Unit.INSTANCE;
    }
}
