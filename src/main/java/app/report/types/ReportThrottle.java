/*
 * Limits how often the same report is acted on within a time window. markReported stores the
 * current elapsedRealtime under the report's hashCode. isThrottled returns true while less than
 * windowMillis has passed since then. Reports with equal hash codes share one slot. Both methods
 * hold lock because SparseLongArray is not synchronized.
 */
package app.report.types;

import android.os.SystemClock;
import android.util.SparseLongArray;

import java.util.concurrent.TimeUnit;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import kotlin.jvm.internal.Intrinsics;

public class ReportThrottle {
    public final Object lock;
    public final SparseLongArray lastReportTimes;
    public final long windowMillis;

    /**
     * Mask 1 selects the 300-second default, so the window is 300,000 ms.
     */
    public ReportThrottle() {
        this(0L, 1);
    }

    public ReportThrottle(long seconds, int defaultsMask) {
        // bit 0 of the mask selects the default window of 300 seconds
        seconds = (defaultsMask & 1) != 0 ? 300 : seconds;
        this.lock = new Object();
        this.lastReportTimes = new SparseLongArray();
        this.windowMillis = TimeUnit.SECONDS.toMillis(seconds);
    }

    public final boolean isThrottled(BaseReport baseReport) {
        boolean throttled;
        if (baseReport != null) {
            synchronized (this.lock) {
                long lastTime = this.lastReportTimes.get(baseReport.hashCode(), -1);
                // A key that was never stored returns -1, so a report that was never marked is not
                // throttled.
                if (lastTime <= 0) {
                    return false;
                }
                // Example: a report marked at 10,000 ms and checked at 250,000 ms gives 240,000 <
                // 300,000, so it is throttled. A window of 0 never throttles.
                if (Math.abs(SystemClock.elapsedRealtime() - lastTime) < this.windowMillis) {
                    throttled = true;
                } else {
                    throttled = false;
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "baseReport");
            throw null;
        }
        return throttled;
    }

    public final void markReported(BaseReport baseReport) {
        if (baseReport != null) {
            synchronized (this.lock) {
                this.lastReportTimes.put(baseReport.hashCode(), SystemClock.elapsedRealtime());
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "baseReport");
        throw null;
    }
}
