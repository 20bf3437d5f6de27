package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the alerted-reports bus when its lazy holder is first read.
 */
public final class AlertedReportsBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final AlertedReportsBusProvider INSTANCE = new AlertedReportsBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("BusAlertedReports", 0);
    }

    public AlertedReportsBusProvider() {
        super(0);
    }
}
