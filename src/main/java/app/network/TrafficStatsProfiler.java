/*
 * Measures the bytes each Retrofit call moves by snapshotting device-wide TrafficStats counters
 * before the call. Afterwards it records the differences, with the request method and base URL, in
 * the owning service's DataUsageTracker.
 */
package app.network;

import android.net.TrafficStats;

import retrofit.Profiler;

public class TrafficStatsProfiler implements Profiler<long[]> {
    public final TravelTimeService service;

    public TrafficStatsProfiler(TravelTimeService travelTimeService) {
       service = travelTimeService;
   }

    @Override
    public void afterCall(RequestInformation requestInfo, long elapsedTime, int statusCode, long[] beforeCallData) {
        if (requestInfo != null) {
            service.stats.recordUsage(requestInfo.getMethod(), requestInfo.getBaseUrl(), TrafficStats.getTotalRxBytes() - beforeCallData[0], TrafficStats.getTotalTxBytes() - beforeCallData[1]);
        }
    }

    @Override
    public long[] beforeCall() {
        // Index 0 holds received bytes and index 1 sent bytes; afterCall subtracts them in that
        // order.
        return new long[]{TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes()};
    }
}
