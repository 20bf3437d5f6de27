/*
 * A broadcast receiver tied to a base service that handles two actions. One is the close-app
 * action named by a string resource; the other is cancelClosedNotification. Any other action is
 * ignored.
 */
package app.service.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.event.bus.ServiceStopReason;

import nl.talririx.services.base.TalririxBaseService;

public class CloseAppReceiver extends BroadcastReceiver {
    public final TalririxBaseService service;

    public CloseAppReceiver(TalririxBaseService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // On close, it logs an analytics event, clears reportTaskRemoval and publishes
        // APP_AUTO_CLOSED on the global event bus, all before stopSelf.
        if (intent.getAction().equals(service.getString(R.string.intent_close_app))) {
            AppUtils.Helpers.logEventWithParams("app - closed", new AnalyticsParam[]{new AnalyticsParam("Closed_by", "Notification")});
            TalririxBaseService.reportTaskRemoval = false;
            AppUtils.Helpers.getGlobalEventBus().subject.onNext(ServiceStopReason.APP_AUTO_CLOSED);
            service.stopSelf();
        }
        else if (intent.getAction().equals("cancelClosedNotification")) {
            // Removes notification 29090 and unregisters the service's app receiver, so that
            // receiver gets no further broadcasts.
            service.notificationManager.cancel(29090);
            service.unregisterReceiver(TalririxBaseService.getAppReceiver(service));
        }
    }
}
