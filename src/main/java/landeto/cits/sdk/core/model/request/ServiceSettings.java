/*
 * Immutable set of fixed tuning values, all assigned in the no-argument constructor and exposed
 * through getters.
 */
package landeto.cits.sdk.core.model.request;

public final class ServiceSettings {

    public final int criticalBatteryLevel;
    public final int defaultSendingDelayMs;
    public final int lowBatterySendingDelayMs;
    public final int headingDiff;
    public final int speedDiffKmH;

    public ServiceSettings() {
        // No constructor takes arguments, so every instance holds these same values; changing a
        // default means editing this constructor.
        criticalBatteryLevel = 33;
        defaultSendingDelayMs = 3000;
        lowBatterySendingDelayMs = 10000;
        headingDiff = 45;
        speedDiffKmH = 20;
    }

    public final int getCriticalBatteryLevel() {
        return criticalBatteryLevel;
    }

    public final int getDefaultSendingDelayMs() {
        return defaultSendingDelayMs;
    }

    public final int getLowBatterySendingDelayMs() {
        return lowBatterySendingDelayMs;
    }

    public final int getHeadingDiff() {
        return headingDiff;
    }

    public final int getSpeedDiffKmH() {
        return speedDiffKmH;
    }

}
