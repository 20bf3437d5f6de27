/*
 * Pull-to-refresh handler for the dashboard. Starting a refresh rebuilds the items at once. It
 * then asks the report store to notify its listeners with the speedAdvice setting and hands over a
 * PtrRefreshRunnable that ends the refresh animation.
 */
package app.ui.dashboard;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import lu.rtl.newmedia.rtltrafic.R;

import n.a.f.d.reports.DefaultReportStore;
import app.state.AdviceSettings;

import nl.talririx.views.SmileyView;

/**
 * Pull-to-refresh handler of the dashboard.
 */
public final class DashboardPtrHandler implements in.srain.cube.views.ptr.PtrHandler {
    public final DashboardFragment dashboard;

    public DashboardPtrHandler(DashboardFragment dashboardFragment) {
        this.dashboard = dashboardFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        DashboardFragment.reloadAdapter(dashboard);
        // When the runnable runs is up to the report store; the refresh indicator stays visible
        // until it does.
        DefaultReportStore.getInstance(ptrFrameLayout.getContext()).notifyListeners(Integer.valueOf(AdviceSettings.speedAdvice), new PtrRefreshRunnable(this));
    }

    /**
     * Refreshing is only possible while the list is scrolled to the top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // Refreshing is blocked while the list is scrolled down, so the pull gesture can scroll
        // the list instead.
        SmileyView smileyView = (SmileyView) dashboard.findViewCached(R.id.smileyView);
        if (smileyView != null) {
            return smileyView.isListAtTop();
        }
        // Without the smiley view, refreshing is never allowed.
        return false;
    }
}
