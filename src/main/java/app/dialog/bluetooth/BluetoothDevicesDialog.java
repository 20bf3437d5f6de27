package app.dialog.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.main.util.MapSerializer;
import app.misc.PrefKeys;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.dialogs.bluetooth.BluetoothDeviceToggleView;

/**
 * Picker of the paired Bluetooth devices that start the app: one toggle row per device, switched
 * on for the devices already picked; the rows store the picks and tell the listener.
 */
public class BluetoothDevicesDialog extends Dialog {
    public final BluetoothDeviceToggleView.ToggleListener listener;

    public BluetoothDevicesDialog(Context context, BluetoothDeviceToggleView.ToggleListener listener) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.start_on_bluetooth_connection);
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // Picks are keyed by device address; only the keys are read here.
        Map<String, String> picked = MapSerializer.deserialize(PrefKeys.bluetoothPairs.getString(getContext()));
        for (BluetoothDevice device : bondedDevices()) {
            BluetoothDeviceToggleView row = new BluetoothDeviceToggleView(getContext());
            BluetoothClass deviceClass = device.getBluetoothClass();
            // Car audio and hands-free devices count as cars; a device that reports no class never
            // does.
            boolean isCar = deviceClass != null && (deviceClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                    || deviceClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE);
            // A row starts switched on when its address is among the stored picks; every row
            // shares the one listener.
            row.bind(device.getAddress(), device.getName(), picked.containsKey(device.getAddress()), isCar, listener);
            rows.addView(row);
        }
        // Wrapped in a scroll view so that a long device list stays reachable.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        setContentView(scroll);
    }

    /** Without Bluetooth, or without the permission to list devices, there are none. */
    private static Set<BluetoothDevice> bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // With the adapter switched off the list is empty, even for devices already paired.
            if (adapter != null && adapter.isEnabled()) {
                return adapter.getBondedDevices();
            }
        } catch (SecurityException e) {
            // Treated as no devices.
        }
        return Collections.emptySet();
    }
}
