/*
 * Builds the auto-start settings screen. Two rows open further settings screens through
 * openFragment, and two switch rows mirror boolean preferences. onCreateView inflates the layout
 * and keeps references to the switch rows. onStart, which runs after it, loads each switch from
 * Prefs and attaches click handlers that flip the stored value. Because the switches are read
 * again from Prefs on every start, a value changed elsewhere shows up when the screen comes back.
 */
package app.settings.autostart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;

import nl.talririx.views.settings.SettingsNormalLayout;

public class AutoStartSettingsFragment extends SettingsBaseFragment {

    public SettingsNormalLayout autoClose5MinLayout;
    public SettingsNormalLayout autoCloseNotificationLayout;


    //***************
    //Lifecycle
    //***************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_autostart, container, false);

        scrollView = view.findViewById(com.facebook.R.id.scrollView);

        // Each row hands a fixed code to openFragment in the base class: 4 for the Bluetooth row
        // and 5 for the motion row.
        view.findViewById(R.id.autoStartBluetooth).setOnClickListener(v -> {
            openFragment(4);
        });

        view.findViewById(R.id.autoStartMotion).setOnClickListener(v -> {
            openFragment(5);
        });

        autoClose5MinLayout = view.findViewById(R.id.toggleAutoClose5Min);
        autoCloseNotificationLayout = view.findViewById(R.id.toggleAutoCloseNotification);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Prefs.getBooleanPref(getActivity(), Prefs.autoClose)) {
            autoClose5MinLayout.getSwitch().setChecked(true);
        } else {
            autoClose5MinLayout.getSwitch().setChecked(false);
        }
        // The handler reads the stored value rather than the switch, writes its negation, then
        // shows that on the switch, so the preference stays the source of truth; e.g. stored true
        // becomes false and the switch unchecks.
        autoClose5MinLayout.setOnClickListener(v -> {
            boolean autoClose = Prefs.getBooleanPref(getContext(), Prefs.autoClose);
            Prefs.setBooleanPref(getActivity(), Prefs.autoClose, !autoClose);
            autoClose5MinLayout.getSwitch().setChecked(!autoClose);
        });

        if (Prefs.getBooleanPref(getActivity(), Prefs.bluetoothStopNotification)) {
            autoCloseNotificationLayout.getSwitch().setChecked(true);
        } else {
            autoCloseNotificationLayout.getSwitch().setChecked(false);
        }
        // This row is bound to the bluetoothStopNotification key, not to autoClose, but toggles it
        // the same way.
        autoCloseNotificationLayout.setOnClickListener(v -> {
            boolean value = Prefs.getBooleanPref(getContext(), Prefs.bluetoothStopNotification);
            Prefs.setBooleanPref(getActivity(), Prefs.bluetoothStopNotification, !value);
            autoCloseNotificationLayout.getSwitch().setChecked(!value);
        });

    }


    @Override
    public String getTitle() {
        return getString(R.string.settings_auto_start);
    }

}
