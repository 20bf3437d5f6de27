/*
 * Background step of a reports reload. It fills every report tab of ReportsFragment from the lists
 * the callbacks stored, using one force flag for all tabs. It then hands off to RefreshAfterLoad
 * so that the pager and pull-to-refresh are updated afterwards.
 */
package app.map.overview;

import android.content.Context;

import java.util.ArrayList;

import nl.talririx.ui.reports.zalvelor.ReportListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadReportsFunction extends Lambda implements Function1 {
    public final ReportsFragment fragment;
    /**
     * Passed unchanged to each tab's loadReports.
     */
    public final boolean forceRefresh;

    /**
     * Reloads every report tab from the fragment's stored lists, then queues RefreshAfterLoad
     * through org.jetbrains.anko.AsyncKt.uiThread with the same context.
     */
    @Override
    public final Object invoke(Object obj) {
        org.jetbrains.anko.AnkoAsyncContext asyncContext = (org.jetbrains.anko.AnkoAsyncContext) obj;
        if (asyncContext != null) {
            if (this.fragment.isAdded()) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    // The all-reports tab gets speed traps, traffic jams, incidents and road works
                    // combined, but not travel times; with 2, 1, 0 and 3 reports it loads 6.
                    ArrayList allReports = new ArrayList<>();
                    allReports.addAll(this.fragment.speedTraps);
                    allReports.addAll(this.fragment.trafficJams);
                    allReports.addAll(this.fragment.incidents);
                    allReports.addAll(this.fragment.incidentsOverview);
                    ReportListFragment allReportsTab = this.fragment.allReportsTab;
                    // Only this tab is null-checked; the other tabs are read directly.
                    if (allReportsTab != null) {
                        allReportsTab.loadReports(context, allReports, this.fragment.countryId, this.forceRefresh);
                    }
                    this.fragment.speedTrapsTab.loadReports(context, this.fragment.speedTraps, this.fragment.countryId, this.forceRefresh);
                    this.fragment.trafficJamsTab.loadReports(context, this.fragment.trafficJams, this.fragment.countryId, this.forceRefresh);
                    this.fragment.incidentsTab.loadReports(context, this.fragment.incidents, this.fragment.countryId, this.forceRefresh);
                    this.fragment.alraRexTab.loadReports(context, this.fragment.incidentsOverview, this.fragment.countryId, this.forceRefresh);
                    this.fragment.travelTimesTab.loadReports(context, this.fragment.travelTimes, this.fragment.countryId, this.forceRefresh);
                }
            }
            // Reached even when the fragment is detached or has no context, so the UI follow-up is
            // still queued; RefreshAfterLoad then checks isAdded itself.
            org.jetbrains.anko.AsyncKt.uiThread(asyncContext, new RefreshAfterLoad(this));
            return Unit.INSTANCE;
        }
        // A null context fails with an exception naming receiver$0, and nothing is loaded.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ReloadReportsFunction(ReportsFragment reportsFragment, boolean forceRefresh) {
        super(1);
        this.fragment = reportsFragment;
        this.forceRefresh = forceRefresh;
    }
}
