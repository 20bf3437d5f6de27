package app.misc;

import app.model.ConnectionMode;

/**
 * Entries not set below stay 0, which a switch over this table treats as no matching case.
 */
public final class ConnectionStateSwitchMap {
    // maps a connection state's ordinal to its switch case
    public static final int[] connectionState = new int[ConnectionMode.values().length];

    static {
        // IDLE maps to 1 and BLUETOOTH to 2.
        connectionState[ConnectionMode.IDLE.ordinal()] = 1;
        connectionState[ConnectionMode.BLUETOOTH.ordinal()] = 2;
    }
}
