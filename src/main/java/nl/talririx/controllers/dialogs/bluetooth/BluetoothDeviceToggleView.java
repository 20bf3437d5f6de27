/*
 * Shows one Bluetooth device as a name with an on/off switch, and turns each switch change into an
 * edit of the stored set of linked devices. bind fills the row. onCheckedChanged then reads the
 * address-to-name map from preferences, adds or removes this row's address, writes the map back,
 * logs an analytics event and asks the owning fragment to refresh its list.
 */
package nl.talririx.controllers.dialogs.bluetooth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import n.a.f.q.preferences.PreferenceStore;
import app.settings.autostart.BluetoothAutoStartFragment;
import app.main.util.MapSerializer;
import app.misc.PrefKeys;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

public class BluetoothDeviceToggleView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public String address;
    public String deviceName;
    public ToggleListener listener;

    public TextView nameText;
    public SwitchCompat toggle;

    /**
     * Declares no methods. It only carries the owner passed to bind, which onCheckedChanged casts
     * to BluetoothAutoStartFragment, so any other implementation fails that cast.
     */
    public interface ToggleListener {

    }

    public BluetoothDeviceToggleView(Context context) {
        super(context);
        initViews();
    }

    public BluetoothDeviceToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void bind(String address, String deviceName, boolean isActive, boolean isCar, ToggleListener listener) {
        this.address = address;
        this.deviceName = deviceName;
        // A car device gets a trailing asterisk, so "Kit" becomes "Kit*".
        nameText.setText(new StringBuilder().append(deviceName).append(isCar ? "*" : "").toString());
        // Runs before the listener is stored, so on a row's first bind a change of the switch
        // finds no listener and writes nothing.
        toggle.setChecked(isActive);
        this.listener = listener;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.list_item_bluetooth_device_toggle, this);
        nameText = findViewById(R.id.bluetoothDeviceName);
        toggle = findViewById(R.id.toggleBluetoothDevice);
        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.listener != null) {
            BluetoothAutoStartFragment fragment = (BluetoothAutoStartFragment) this.listener;
            Context context = fragment.getContext();
            // Without a context, for example when the fragment is detached, a toggle changes
            // nothing in storage and logs nothing.
            if (context != null) {
                // The picked devices are stored as a map of address to name
                PreferenceStore pickedDevicesPref = PrefKeys.bluetoothPairs;
                // The map is read again on every toggle, so changes made by other rows are kept.
                Map<String, String> pickedBtDevicesMap = MapSerializer.deserialize(pickedDevicesPref.getString(context));
                if (isChecked) {
                    // Putting an address that is already present only replaces its name; removing
                    // an absent address leaves the map unchanged.
                    pickedBtDevicesMap.put(address, deviceName);
                } else {
                    pickedBtDevicesMap.remove(address);
                }
                PrefKeys.bluetoothPairs.putString(context, MapSerializer.serialize(pickedBtDevicesMap));
                AppUtils.Helpers.logEventWithParams("settings - auto start - action - bluetooth toggle",
                        new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(isChecked))});
                fragment.refreshLinkedDevices();
            }
        }
    }
}
