/*
 * Presenter that measures this app's own network traffic and, while started, counts requests per
 * host from the web-service request bus. Every minute a DataUsageTimerTask compares traffic since
 * its last run with limitFactor times threshold and reports the busiest host from entries, which
 * recordRequest fills through DataUsageSubscriber. onStop cancels the timer and clears entries, so
 * host counts start over on the next onStart.
 */
package n.a.p.datausage;

import android.content.Context;
import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import app.presenter.BasePresenter;
import app.service.request.BusServiceHolder;
import app.util.singleton.SingletonHolder;
import app.popup.host.Host;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class DataUsageService extends BasePresenter {
    public static final DataUsageServiceCompanion Companion = new DataUsageServiceCompanion(null);
    public final Context context;
    public final ArrayList<Host> entries;
    public long lastTotalBytes;
    public final int limitFactor;
    public Timer refreshTimer;
    public final int threshold;
    public final int uid;

    public static final class DataUsageServiceCompanion extends SingletonHolder<DataUsageService> {
        public DataUsageServiceCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            super(DataUsageServiceFactory.INSTANCE);
        }
    }

    /**
     * The traffic baseline is taken here, so the first timer run measures from construction.
     */
    public DataUsageService(Context context2, DefaultConstructorMarker defaultConstructorMarker) {
        this.context = context2;
        this.uid = this.context.getApplicationInfo().uid;
        this.threshold = 1000000;
        this.lastTotalBytes = currentTrafficBytes();
        this.entries = new ArrayList<>();
        this.limitFactor = 15;
    }

    public final long currentTrafficBytes() {
        // Sum of received and transmitted bytes that TrafficStats reports for the app's uid.
        return (TrafficStats.getUidRxBytes(this.uid) + TrafficStats.getUidTxBytes(this.uid));
    }

    public String getName() {
        return "DataUsageService";
    }

    @Override
    public void onStart() {
        // Any earlier timer is cancelled, so repeated onStart calls leave one timer running.
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        Timer timer2 = new Timer();
        // First run after 60000 ms, then every 60000 ms.
        timer2.schedule(new DataUsageTimerTask(this), 60000, 60000);
        this.refreshTimer = timer2;
        // Stored, so stop() removes it.
        addSubscription(((event.bus.EventBusSubscriber) BusServiceHolder.busWebServiceRequest.getValue()).subscribe(new DataUsageSubscriber(this)));
    }

    @Override
    public void onStop() {
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.refreshTimer = null;
        this.entries.clear();
    }

    // Counts the request for an already known host, or starts tracking the host part of the URL.
    public static final void recordRequest(DataUsageService dataUsageService, String url) {
        Object obj;
        Iterator<Host> it = dataUsageService.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // Case-sensitive substring match; the first stored host contained in the URL wins.
            if (StringsKt.contains(url, ((Host) obj).getHostname(), false)) {
                break;
            }
        }
        Host host = (Host) obj;
        if (host != null) {
            host.requestCount++;
            return;
        }
        List<String> list = StringsKt.split(url, new String[]{"/"}, false, 0);
        if (list.size() > 2) {
            dataUsageService.entries.add(new Host(list.get(2), 0, 2));
        }
    }
}
