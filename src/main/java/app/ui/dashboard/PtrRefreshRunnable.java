/*
 * Ends the dashboard's pull-to-refresh animation by calling refreshComplete on the cached ptrFrame
 * layout. The fragment is reached through the handler that created the runnable.
 */
package app.ui.dashboard;

import in.srain.cube.views.ptr.PtrFrameLayout;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodePtrClassicFrameLayout;

/**
 * Ends the pull-to-refresh once the refresh is done.
 */
public final class PtrRefreshRunnable implements Runnable {
    public final DashboardPtrHandler handler;

    public PtrRefreshRunnable(DashboardPtrHandler dashboardPtrHandler) {
        this.handler = dashboardPtrHandler;
    }

    @Override
    public final void run() {
        PtrFrameLayout layout = (NightmodePtrClassicFrameLayout) handler.dashboard.findViewCached(R.id.ptrFrame);
        // Once the view is gone, the lookup returns null and the refresh is not completed here.
        if (layout != null) {
            layout.refreshComplete();
        }
    }
}
