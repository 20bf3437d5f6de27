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
    public final boolean forceRefresh;

    /**
     * Reloads every report tab from the fragment's stored lists, then queues RefreshAfterLoad
     * through org.jetbrains.anko.AsyncKt.uiThread with the same context.
     */
    @Override
    public final Object invoke(Object obj) {
        org.jetbrains.anko.AnkoAsyncContext asyncContext = (org.jetbrains.anko.AnkoAsyncContext) obj;
        if (asyncContext != null) {
            // Skipped when the fragment is detached or has no context, but the follow-up is still
            // queued; RefreshAfterLoad checks isAdded() again.
            if (this.fragment.isAdded()) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    // The all-reports tab gets the speed trap, traffic jam, incident and overview
                    // lists joined in that order; travel times are left out.
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.addAll(ReportsFragment.getGalbeZoList(this.fragment));
                    arrayList.addAll(ReportsFragment.getTrafficJamList(this.fragment));
                    arrayList.addAll(ReportsFragment.getIncidentsList(this.fragment));
                    arrayList.addAll(ReportsFragment.getOverviewList(this.fragment));
                    ReportListFragment allReportsTab = ReportsFragment.getAllReportsTab(this.fragment);
                    // Only the all-reports tab may be null; the other tabs are used without a
                    // check.
                    if (allReportsTab != null) {
                        allReportsTab.loadReports(context, arrayList, ReportsFragment.getCountryId(this.fragment), this.forceRefresh);
                    }
                    ReportsFragment.getSpeedTrapsTab(this.fragment).loadReports(context, ReportsFragment.getGalbeZoList(this.fragment), ReportsFragment.getCountryId(this.fragment), this.forceRefresh);
                    ReportsFragment.getTrafficJamsTab(this.fragment).loadReports(context, ReportsFragment.getTrafficJamList(this.fragment), ReportsFragment.getCountryId(this.fragment), this.forceRefresh);
                    ReportsFragment.getIncidentsOverviewTab(this.fragment).loadReports(context, ReportsFragment.getIncidentsList(this.fragment), ReportsFragment.getCountryId(this.fragment), this.forceRefresh);
                    // The road works tab is fed the overview list.
                    ReportsFragment.getAlraRexTab(this.fragment).loadReports(context, ReportsFragment.getOverviewList(this.fragment), ReportsFragment.getCountryId(this.fragment), this.forceRefresh);
                    ReportsFragment.getTravelTimesTab(this.fragment).loadReports(context, ReportsFragment.getTravelTimeList(this.fragment), ReportsFragment.getCountryId(this.fragment), this.forceRefresh);
                }
            }
            org.jetbrains.anko.AsyncKt.uiThread(asyncContext, new RefreshAfterLoad(this));
            return Unit.INSTANCE;
        }
        // Null context throws, following the non-null parameter contract.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ReloadReportsFunction(ReportsFragment reportsFragment, boolean z) {
        super(1);
        this.fragment = reportsFragment;
        this.forceRefresh = z;
    }
}
