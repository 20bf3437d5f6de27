/*
 * Holds process-wide runtime state. The last sent location time lives in a static field, so the
 * singleton's accessors and direct readers such as the health check share one value.
 */
package landeto.cits.sdk.core.utils;

public final class CITSRuntimeInfo {

    public static final CITSRuntimeInfo INSTANCE = new CITSRuntimeInfo();

    /**
     * Stays -1 until something sets it.
     */
    public static long lastSentLocationTimestamp = -1L;

    public final long getLastSentLocationTimestamp() {
        return lastSentLocationTimestamp;
    }

    public final void setLastSentLocationTimestamp(long value) {
        lastSentLocationTimestamp = value;
    }
}
