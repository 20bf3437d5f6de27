/*
 * Accumulates received and transmitted byte counts per URL and for the whole app, logging as it
 * goes. recordUsage is the single entry point. Each call adds one sample to both per-URL maps and
 * to the app totals, then writes one log line with the sample and the running URL totals. Every
 * fifth call it also logs the app totals. All state lives in plain fields and HashMaps that are
 * updated in place.
 */
package n.a.f.q.net;

import java.util.HashMap;
import java.util.Map;

import app.config2.LoggingKt;
import app.util.LocalizedText;

public class DataUsageTracker {
    public long appTotalReceived = 0;
    public long appTotalTransmitted = 0;
    /**
     * Counts down from 5; when it reaches zero the app totals are logged and it resets, so totals
     * appear on every fifth call.
     */
    public int logCountdown = 5;
    /**
     * Keyed by the url argument, not the label; values are running byte sums for that URL.
     */
    public Map<String, Long> receivedByKey;
    public Map<String, Long> transmittedByKey;

    public DataUsageTracker() {
        this.receivedByKey = new HashMap();
        this.transmittedByKey = new HashMap();
    }

    public void recordUsage(String label, String url, long bytesReceived, long bytesTransmitted) {
        try {
            String log;
            // A URL not seen before starts from 0.
            long totalReceived = this.receivedByKey.containsKey(url) ? ((Long) this.receivedByKey.get(url)).longValue() : 0;
            long totalTransmitted = this.transmittedByKey.containsKey(url) ? ((Long) this.transmittedByKey.get(url)).longValue() : 0;
            totalReceived += bytesReceived;
            totalTransmitted += bytesTransmitted;
            this.receivedByKey.put(url, Long.valueOf(totalReceived));
            this.transmittedByKey.put(url, Long.valueOf(totalTransmitted));
            this.appTotalReceived += bytesReceived;
            this.appTotalTransmitted += bytesTransmitted;
            // A single sample above 100000 bytes in either direction gets a ">>> " prefix; e.g.
            // 150000 received bytes for label getData logs ">>> getData[url] | ...".
            if (bytesReceived > 100000 || bytesTransmitted > 100000) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(">>> ");
                stringBuilder.append(label);
                log = stringBuilder.toString();
            } else {
                log = label;
            }
            LoggingKt.log(LoggingKt.getDataUsageLogger(), log + "[" + url + "] | bytesReceived[" + bytesReceived + "] | bytesTransmitted[" + bytesTransmitted + "] | totalReceived[" + totalReceived + "] | totalTransmitted[" + totalTransmitted + "]");
            this.logCountdown--;
            if (this.logCountdown <= 0) {
                this.logCountdown = 5;
                LoggingKt.log(LoggingKt.getDataUsageLogger(), "== APP TOTAL USAGE UPDATE == | appTotalReceived[" + this.appTotalReceived + "] | appTotalTransmitted[" + this.appTotalTransmitted + "]");
            }
        } catch (Exception exception) {
            LocalizedText.logError("Exception calculating data usage: ", exception);
        }
    }
}
