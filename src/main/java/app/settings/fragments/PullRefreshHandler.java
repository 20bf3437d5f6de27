/*
 * Connects the pull-to-refresh frame to the speed trap history: a pull starts a reload. Refresh is
 * always allowed here, and the top-of-list limit comes from HistoryScrollListener disabling the
 * layout.
 */
package app.settings.fragments;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullRefreshHandler implements PtrHandler {
    public final GalbeZoHistoryFragment owner;

    public PullRefreshHandler(GalbeZoHistoryFragment galbeZoHistoryFragment) {
        this.owner = galbeZoHistoryFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        GalbeZoHistoryFragment.reloadSpeedTraps(this.owner);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return true;
    }
}
