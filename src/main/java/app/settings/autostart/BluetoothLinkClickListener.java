/*
 * Click handler for the link-devices button of BluetoothAutoStartFragment: it cancels any devices
 * dialog already open, creates a new BluetoothDevicesDialog for the fragment's activity, stores it
 * on the fragment and shows it.
 */
package app.settings.autostart;

import android.app.Dialog;
import android.view.View;

import app.dialog.bluetooth.BluetoothDevicesDialog;

public final class BluetoothLinkClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        Dialog dialog2 = BluetoothAutoStartFragment.getDialogOf(this.fragment);
        if (dialog2 != null) {
            dialog2.cancel();
        }
        // The fragment, which implements BluetoothDeviceToggleView.ToggleListener, is handed to
        // the dialog, and the stored dialog is the one onStop later cancels.
        BluetoothAutoStartFragment.setDialogOf(this.fragment, new BluetoothDevicesDialog(this.fragment.getActivity(), this.fragment));
        if (BluetoothAutoStartFragment.getDialogOf(this.fragment) != null && (dialog = BluetoothAutoStartFragment.getDialogOf(this.fragment)) != null) {
            dialog.show();
        }
    }

    // instance vars
    public final BluetoothAutoStartFragment fragment;

    public BluetoothLinkClickListener(BluetoothAutoStartFragment fragment) {
        this.fragment = fragment;
    }
}
