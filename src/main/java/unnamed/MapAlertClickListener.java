/*
 * Rates the report shown in a map alert view when one of two buttons is tapped. Kind 0 starts the
 * rater with true and kind 1 with false; both then show the view's thanks message. A new rater is
 * created for each click and uses the alert view's context.
 */
package unnamed;

import android.view.View;

import app.rating.ReportRater;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;

public final class MapAlertClickListener implements View.OnClickListener {
    public final Object report;
    public final Object view;
    public final int kind;

    public MapAlertClickListener(int kind, Object view, Object report) {
        this.kind = kind;
        this.view = view;
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                new ReportRater().start(((MapAlertViewAhead) this.view).getContext(), (BaseReport) this.report, true);
                // Thanks is shown as soon as the rater's start call returns.
                MapAlertViewAhead.showThanksFor((MapAlertViewAhead) this.view);
                return;
            case 1:
                new ReportRater().start(((MapAlertViewAhead) this.view).getContext(), (BaseReport) this.report, false);
                MapAlertViewAhead.showThanksFor((MapAlertViewAhead) this.view);
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
