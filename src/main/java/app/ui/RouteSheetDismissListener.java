package app.ui;

import app.dialog.sheet.BaseBottomSheetDialog;
import nl.talririx.views.RouteView;

/**
 * Forgets the active route sheet once it is closed, so the next tap opens a new one.
 */
public final class RouteSheetDismissListener implements BaseBottomSheetDialog.DismissListener {
    public final RouteView view;

    public RouteSheetDismissListener(RouteView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // The accessor reaches the view's routeMonitor; once it is null, the view no longer holds
        // the closed sheet.
        RouteView.access$setRouteMonitor$p(this.view, null);
    }
}
