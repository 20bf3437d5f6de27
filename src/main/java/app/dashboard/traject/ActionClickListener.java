/*
 * Click handler that, on every click of its view, runs the reports callback of the ReportGroupItem
 * it was built with.
 */
package app.dashboard.traject;

import android.view.View;

import app.list.item.report.ReportGroupItem;

public final class ActionClickListener implements View.OnClickListener {
    public final ReportGroupItem action;

    @Override
    public final void onClick(View view) {
        action.reports.invoke();
    }

    public ActionClickListener(ReportGroupItem item) {
        action = item;
    }
}
