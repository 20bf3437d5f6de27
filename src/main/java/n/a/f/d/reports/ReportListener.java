/*
 * Base for report consumers registered with a ReportStore. Calls sent through notifyAsync or
 * ReportPollTask go to the listener's single-thread executor and run one at a time in order.
 * NotifyListenersTask calls handleReport on the store's thread instead.
 */
package n.a.f.d.reports;

import android.content.Context;

import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import event.bus.SubscriptionManager;
import n.a.f.q.net.WebserviceClient;

public abstract class ReportListener {

    public final Executor executor = Executors.newSingleThreadExecutor();

    public final SubscriptionManager subscriptionManager = new SubscriptionManager();
    public Timer pollTimer;
    public ReportStore store;
    public WebserviceClient settings;
    public Context context;
    public boolean started = false;
    /**
     * Counts poll ticks down to the next full advice-id sweep; ReportPollTask refills it from
     * getRetryCount when it reaches 0.
     */
    public int pollCountdown = 0;

    public void initSettings() {
        // context must be set before this call, as DefaultReportStore does.
        settings = WebserviceClient.Companion.getInstance(context);
    }

    /*
    * Handles the reports for the given key; implemented by the specific listeners.
    * */
    public abstract boolean handleReport(final Integer reportKey);

    public abstract long getPollIntervalMs();

    public void notifyAsync(final Integer reportKey) {
        executor.execute(() -> handleReport(reportKey));
    }

    public abstract int getRetryCount();

    public void onStop() {
    }
}
