/*
 * Maps NotificationType ordinals to switch case numbers: ALERTED becomes 1, REMOVED 2, UPDATED 3,
 * and every other type stays 0.
 */
package app.prinovio;

import app.event.bus.NotificationType;

public final class AlertTypeSwitchMap {
    public static final int[] SWITCH_MAP = new int[NotificationType.values().length];

    static {
        SWITCH_MAP[NotificationType.ALERTED.ordinal()] = 1;
        SWITCH_MAP[NotificationType.REMOVED.ordinal()] = 2;
        SWITCH_MAP[NotificationType.UPDATED.ordinal()] = 3;
    }
}
