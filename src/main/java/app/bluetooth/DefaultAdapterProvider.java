package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the default Bluetooth adapter for the lazy property; the result is null on devices
 * without Bluetooth.
 */
public final class DefaultAdapterProvider extends Lambda implements Function0 {
    public static final DefaultAdapterProvider instance;

    @Override
    public Object invoke() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public DefaultAdapterProvider() {
        super(0);
    }

    static {
        DefaultAdapterProvider provider = new DefaultAdapterProvider();
        instance = provider;
    }
}
