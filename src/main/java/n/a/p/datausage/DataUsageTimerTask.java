/*
 * Timer task run once a minute by DataUsageService. It measures the app's traffic since the
 * previous run and, when that exceeds the limit, logs an analytics event with the active screen
 * and the host with the most recorded requests.
 */
package n.a.p.datausage;

import java.util.Iterator;
import java.util.TimerTask;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.popup.host.Host;
import app.misc.PrefKeys;

public final class DataUsageTimerTask extends TimerTask {
    public final DataUsageService service;

    public DataUsageTimerTask(DataUsageService dataUsageService) {
        this.service = dataUsageService;
    }

    public void run() {
        DataUsageService dataUsageService = this.service;
        long currentTotalBytes = dataUsageService.currentTrafficBytes();
        // Bytes used since the last run, taken against the baseline the service keeps.
        long currentTrafficBytes = currentTotalBytes - dataUsageService.lastTotalBytes;
        // Reports when more than limitFactor * threshold bytes were used since the last run.
        if (currentTrafficBytes > ((long) (dataUsageService.limitFactor * dataUsageService.threshold))) {
            int value = PrefKeys.defaultMainTab.getValue(dataUsageService.context);
            String activeScreen;
            // Stored tab 0 maps to Reports, 1 to Dashboard and any other value to Map.
            if (value == 0) {
                activeScreen = "Reports";
            } else if (value == 1) {
                activeScreen = "Dashboard";
            } else {
                activeScreen = "Map";
            }
            Iterator<Host> it = dataUsageService.entries.iterator();
            Host host = null;
            if (it.hasNext()) {
                host = it.next();
                int requestCount = host.requestCount;
                while (it.hasNext()) {
                    Host next = it.next();
                    int requestCount2 = next.requestCount;
                    // Strict comparison keeps the earlier host on a tie.
                    if (requestCount < requestCount2) {
                        host = next;
                        requestCount = requestCount2;
                    }
                }
            }
            AnalyticsParam[] analyticsParamArr = new AnalyticsParam[3];
            analyticsParamArr[0] = new AnalyticsParam("active_screen", activeScreen);
            analyticsParamArr[1] = new AnalyticsParam("most_requests", host != null ? host.getHostname() : null);
            // With no hosts, most_requests is null and String.valueOf turns the null count into
            // the text "null".
            analyticsParamArr[2] = new AnalyticsParam("amount_of_requests", String.valueOf(host != null ? Integer.valueOf(host.requestCount) : null));
            AppUtils.Helpers.logEventWithParams("Hoog dataverbruik", analyticsParamArr);
        }
        // The baseline advances on every run, whether or not an event was logged.
        dataUsageService.lastTotalBytes = currentTotalBytes;
    }
}
