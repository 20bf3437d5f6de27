/*
 * Reacts to checked-state changes of the Bluetooth auto-start controls on a
 * BluetoothAutoStartFragment, storing each choice in Prefs and, for four of the five branches,
 * logging an analytics event. Branch 0 is the master toggle: it saves autoStartBluetooth, dims the
 * behaviour container, and enables or disables both mode radio buttons. Branch 1 saves
 * autoCloseBluetooth. Branches 2 and 3 work as a pair of radio buttons that uncheck each other and
 * both write bluetoothAutostartBackground. Branch 4 saves bluetoothAutostartActiveService without
 * logging. Other values throw a NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.Prefs;
import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.settings.autostart.BluetoothAutoStartFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AutoStartSettingsListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; values 0 through 4 are handled, each tied to a different control.
     */
    public final int branch;
    public final Object target;

    public AutoStartSettingsListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object obj = this.target;
        String eventName;
        AnalyticsParam analyticsParam;
        int i = this.branch;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            throw null;
                        }
                        Prefs.setBooleanPref(((BluetoothAutoStartFragment) obj).getActivity(), Prefs.bluetoothAutostartActiveService, Boolean.valueOf(isChecked));
                        return;
                    } else if (isChecked) {
                        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ((BluetoothAutoStartFragment) obj).findCachedView(R.id.autoStartInBackground);
                        Intrinsics.checkNotNullExpressionValue(appCompatRadioButton, "autoStartInBackground");
                        appCompatRadioButton.setChecked(false);
                        // Foreground mode is stored as bluetoothAutostartBackground = false; this
                        // code writes no separate foreground key.
                        Prefs.setBooleanPref(((BluetoothAutoStartFragment) obj).getActivity(), Prefs.bluetoothAutostartBackground, Boolean.valueOf(false));
                        // Both radio branches log the same event name. Only the value parameter,
                        // "false" here and "true" for branch 2, tells foreground from background.
                        eventName = "settings - auto start - action - background";
                        analyticsParam = new AnalyticsParam("value", String.valueOf(false));
                    } else {
                        return;
                    }
                } else if (isChecked) {
                    AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) ((BluetoothAutoStartFragment) obj).findCachedView(R.id.autoStartInForeground);
                    Intrinsics.checkNotNullExpressionValue(appCompatRadioButton2, "autoStartInForeground");
                    appCompatRadioButton2.setChecked(false);
                    // Background selected writes the key as true; for example, the logged value is
                    // the string "true".
                    Prefs.setBooleanPref(((BluetoothAutoStartFragment) obj).getActivity(), Prefs.bluetoothAutostartBackground, Boolean.valueOf(true));
                    eventName = "settings - auto start - action - background";
                    analyticsParam = new AnalyticsParam("value", String.valueOf(true));
                } else {
                    return;
                }
                // Reached only by branches 2 and 3 with isChecked true; the early returns above
                // skip it in every other case.
                Helpers.logEventWithParams(eventName, new AnalyticsParam[]{analyticsParam});
            } else {
                // Branch 1 saves and logs the stop toggle in both states, using the checked state
                // as the value.
                Prefs.setBooleanPref(((BluetoothAutoStartFragment) obj).getActivity(), Prefs.autoCloseBluetooth, Boolean.valueOf(isChecked));
                Helpers.logEventWithParams("settings - auto start - action - toggle stop", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(isChecked))});
            }
        } else {
            Prefs.setBooleanPref(((BluetoothAutoStartFragment) obj).getActivity(), Prefs.autoStartBluetooth, Boolean.valueOf(isChecked));
            LinearLayout linearLayout = (LinearLayout) ((BluetoothAutoStartFragment) obj).findCachedView(R.id.autoStartBehaviourContainer);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "autoStartBehaviourContainer");
            // Turning the toggle off dims the container to 0.25 alpha rather than hiding it.
            // Turning it on restores full opacity, and the enabled state of both radio buttons
            // below follows the same flag.
            linearLayout.setAlpha(isChecked ? 1.0f : 0.25f);
            AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) ((BluetoothAutoStartFragment) obj).findCachedView(R.id.autoStartInBackground);
            Intrinsics.checkNotNullExpressionValue(appCompatRadioButton3, "autoStartInBackground");
            appCompatRadioButton3.setEnabled(isChecked);
            AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) ((BluetoothAutoStartFragment) obj).findCachedView(R.id.autoStartInForeground);
            Intrinsics.checkNotNullExpressionValue(appCompatRadioButton4, "autoStartInForeground");
            appCompatRadioButton4.setEnabled(isChecked);
            Helpers.logEventWithParams("settings - auto start - action - toggle start", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(isChecked))});
        }
    }
}
