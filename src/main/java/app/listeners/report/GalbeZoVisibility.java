/*
 * A Runnable that shows the label view (0, View.VISIBLE) only when the activity has neither a
 * label nor a speed limit. When either is set, it removes the view from the layout (8, View.GONE).
 */
package app.listeners.report;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity;

public final class GalbeZoVisibility implements Runnable {
    public final ReportGalbeZoActivity activity;

    public GalbeZoVisibility(ReportGalbeZoActivity reportGalbeZoActivity) {
        this.activity = reportGalbeZoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View galbeZoLabelView = this.activity.getGalbeZoLabelView();
        if (galbeZoLabelView != null) {
            galbeZoLabelView.setVisibility(this.activity.getLabel() == null && this.activity.getSpeedLimit() == null ? 0 : 8);
        }
    }
}
