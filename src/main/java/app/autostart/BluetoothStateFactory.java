/*
 * A zero-argument function whose shared INSTANCE builds a new BluetoothMonitor on every invoke, so
 * holders can create the monitor only when needed.
 */
package app.autostart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bluetooth.BluetoothMonitor;

public final class BluetoothStateFactory extends Lambda implements Function0 {
    public static final BluetoothStateFactory INSTANCE = new BluetoothStateFactory();

    @Override
    public final Object invoke() {
        return new BluetoothMonitor();
    }

    public BluetoothStateFactory() {
        super(0);
    }
}
