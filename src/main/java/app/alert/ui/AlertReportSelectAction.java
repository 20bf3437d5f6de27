/*
 * Rx callback that picks the active alerted report from each emitted collection, makes it the
 * alert view's current alert, and refreshes the view. When no item is active, the alert is
 * cleared. A new NotificationInfo is built only when the chosen report differs from the current
 * one, so repeated emissions of the same report keep the existing info object.
 */
package app.alert.ui;

import java.util.Collection;

import app.alerts.model.NotificationInfo;
import app.event.bus.AlertedReport;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertView;
import rx.functions.Action1;

public final class AlertReportSelectAction<T> implements Action1 {
    public final MapAlertView view;

    @Override
    public void call(Object o) {
        Collection<?> it = (Collection<?>) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");

        // the last active report in the list wins
        Object element = null;
        // The loop does not stop at the first match; with items A active, B inactive, C active, C
        // is chosen.
        for (Object candidate : it) {
            if (((AlertedReport) candidate).isActive()) {
                element = candidate;
            }
        }

        AlertedReport active = (AlertedReport)element;
        BaseReport report = active != null ? active.report : (BaseReport)null;
        if (report == null) {
            this.view.alert = (NotificationInfo)null;
        } else {
            NotificationInfo current = this.view.alert;
            // areEqual compares with equals and accepts nulls; a missing current alert never
            // equals the non-null report, so one is created.
            if (!Intrinsics.areEqual(report, current != null ? current.report : null)) {
                this.view.alert = new NotificationInfo(report, true, 0.0F, 4);
            }
        }

        this.view.updateView();
    }

    public AlertReportSelectAction(MapAlertView view){
        this.view = view;
    }
}
